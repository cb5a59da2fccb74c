/*
 * Binds entries that each pair an image with a name, both read from DataTableBean, and sets both
 * views again on every bind.
 */
package com.dratanor.app.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.DataTableBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class RecycleViewTableAdapter extends BaseQuickAdapter<DataTableBean, RecycleViewTableAdapter.TableViewHolder> {

    /**
     * The layout id and the initial list go straight to BaseQuickAdapter, which inflates that
     * layout for each row.
     */
    public RecycleViewTableAdapter(int layoutResId, @Nullable List<DataTableBean> data) {
        super(layoutResId, data);
    }

    /**
     * Keeps the image and name views found when the holder is created, so convert only has to fill
     * them.
     */
    public static class TableViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView nameText;

        public TableViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(2131296586);
            nameText = itemView.findViewById(2131296939);
        }
    }

    @Override
    public void convert(@NonNull TableViewHolder helper, DataTableBean item) {
        // getImage may be a different kind of source than the URL the other adapters load, such as
        // a resource id.
        Glide.with(ApiApplication.getContext())
                .load(item.getImage())
                .centerCrop()
                .into(helper.image);
        // The name replaces whatever a recycled holder showed, and a null name leaves the view
        // empty.
        helper.nameText.setText(item.getName());
    }
}

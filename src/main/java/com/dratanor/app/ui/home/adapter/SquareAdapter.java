/*
 * Adapter that binds each SquareBean to a row with its cover image, loaded by Glide, and its
 * title. The holder finds both views once per row, so convert only sets content.
 */
package com.dratanor.app.ui.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.SquareBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class SquareAdapter extends BaseQuickAdapter<SquareBean, SquareAdapter.SquareViewHolder> {


    /**
     * Keeps the image and tv_title views; both ids must be in the layout given to the constructor,
     * or the fields stay null and convert fails.
     */
    @SuppressLint("NonConstantResourceId")
    public static class SquareViewHolder extends BaseViewHolder {
        public ImageView image;

        public TextView titleText;

        public SquareViewHolder(View rootView) {
            super(rootView);
            image = rootView.findViewById(R.id.image);
            titleText = rootView.findViewById(R.id.tv_title);
        }
    }

    public SquareAdapter(int layoutResId, @Nullable List<SquareBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull SquareViewHolder helper, SquareBean item) {
        // Center-crop fills the image view, and the request is tied to the application context
        // rather than the lifetime of the hosting screen.
        Glide.with(ApiApplication.getContext())
                .load(item.getCover())
                .centerCrop()
                .into(helper.image);
        helper.titleText.setText(item.getTitle());
        item.getPoster_type();
    }
}

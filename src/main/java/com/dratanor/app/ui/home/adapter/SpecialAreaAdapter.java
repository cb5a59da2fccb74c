/*
 * Adapter that turns each SpecialAreaBean into a row showing its image and its name as the title;
 * Glide loads the image center-cropped. The holder finds both views once, and convert only fills
 * them.
 */
package com.dratanor.app.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.SpecialAreaBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class SpecialAreaAdapter extends BaseQuickAdapter<SpecialAreaBean, SpecialAreaAdapter.SpecialAreaViewHolder> {


    /**
     * Keeps the row's image and title views; the title is looked up by a numeric id that must
     * exist in the row layout.
     */
    public static class SpecialAreaViewHolder extends BaseViewHolder {

        public ImageView image;
        public TextView titleText;

        public SpecialAreaViewHolder(View rootView) {
            super(rootView);
            this.image = rootView.findViewById(R.id.image);
            this.titleText = rootView.findViewById(2131296939);
        }
    }

    /**
     * layoutResId must name a row layout that contains both ids the holder looks up.
     */
    public SpecialAreaAdapter(int layoutResId, @Nullable List<SpecialAreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull SpecialAreaAdapter.SpecialAreaViewHolder helper, SpecialAreaBean item) {
        // The load is tied to the application context, not the hosting screen, and center-crop
        // fills the image view.
        Glide.with(ApiApplication.getContext())
                .load(item.getImage())
                .centerCrop()
                .into(helper.image);
        helper.titleText.setText(item.getName());
    }
}

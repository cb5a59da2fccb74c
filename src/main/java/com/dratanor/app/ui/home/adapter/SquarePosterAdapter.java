/*
 * Adapter that shows each SquarePosterBean as a single poster image. The holder finds the image
 * view once, and convert loads the bean's poster image into it with Glide, center-cropped.
 */
package com.dratanor.app.ui.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.SquarePosterBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class SquarePosterAdapter extends BaseQuickAdapter<SquarePosterBean, SquarePosterAdapter.SquarePosterViewHolder> {


    /**
     * Only the image id is looked up, so the row layout needs no other views.
     */
    @SuppressLint("NonConstantResourceId")
    public static class SquarePosterViewHolder extends BaseViewHolder {
        public ImageView image;

        public SquarePosterViewHolder(View rootView) {
            super(rootView);
            image = rootView.findViewById(R.id.image);
        }
    }

    public SquarePosterAdapter(int layoutResId, @Nullable List<SquarePosterBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull SquarePosterViewHolder helper, SquarePosterBean item) {
        // The request is tied to the application context rather than the hosting screen, and each
        // bind loads the poster again into the recycled view.
        Glide.with(ApiApplication.getContext())
                .load(item.getPoster_img())
                .centerCrop()
                .into(helper.image);
    }
}

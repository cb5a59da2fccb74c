/*
 * Binds a list of round avatar images, loading each item's avatar with Glide, centre-cropped, into
 * a CircleHeadImageView.
 */
package com.dratanor.app.ui.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.DouYinImageBean;
import com.dratanor.app.view.CircleHeadImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class CircleImageAdapter extends BaseQuickAdapter<DouYinImageBean, CircleImageAdapter.AvatarViewHolder> {
    public CircleImageAdapter(int layoutResId, @Nullable List<DouYinImageBean> data) {
        super(layoutResId, data);
    }

    /**
     * Holds the single avatar view, which is looked up once when the holder is created.
     */
    @SuppressLint("NonConstantResourceId")
    public static class AvatarViewHolder extends BaseViewHolder {
        public CircleHeadImageView avatarView;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(2131296586);
        }
    }

    @Override
    public void convert(@NonNull AvatarViewHolder helper, DouYinImageBean item) {
        // Glide ties the request to the target view, so a recycled holder shows the new item's
        // avatar instead of finishing the old load.
        Glide.with(ApiApplication.getContext()).load(item.getAvatar()).centerCrop().into(helper.avatarView);
    }
}

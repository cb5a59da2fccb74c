/*
 * Binds course cards showing a cover image, a name and a description, all read directly from each
 * CourseBean.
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
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.CourseBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, CourseAdapter.CourseViewHolder> {


    /**
     * Looks up the cover and both text views once when the holder is created, so convert only has
     * to fill them.
     */
    @SuppressLint("NonConstantResourceId")
    public static class CourseViewHolder extends BaseViewHolder {

        public ImageView cover;
        public TextView nameText;
        public TextView describeText;

        public CourseViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(2131296586);
            nameText = itemView.findViewById(2131296894);
            describeText = itemView.findViewById(2131296893);
        }
    }

    public CourseAdapter(int layoutResId, @Nullable List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull CourseViewHolder helper, CourseBean item) {
        // The cover is loaded through the application context, so the request is not tied to any
        // single screen's lifecycle.
        Glide.with(ApiApplication.getContext()).load(item.getCourse_cover()).centerCrop().into(helper.cover);
        // The name and description are set on every bind, replacing whatever a recycled holder
        // showed before.
        helper.nameText.setText(item.getCourse_name());
        helper.describeText.setText(item.getCourse_describe());
    }
}

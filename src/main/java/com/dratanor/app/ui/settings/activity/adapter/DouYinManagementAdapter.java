/*
 * Shows a list of DouYinAccountBean items as rows with an avatar and a nickname. The base adapter
 * creates a ViewHolder for each row, whose constructor fills its view fields through ButterKnife
 * binding. The adapter then calls convert with each item to put that item's data into those
 * fields.
 */
package com.dratanor.app.ui.settings.activity.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.DouYinAccountBean;
import com.dratanor.app.view.CircleHeadImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class DouYinManagementAdapter extends BaseQuickAdapter<DouYinAccountBean, DouYinManagementAdapter.ViewHolder> {

    public DouYinManagementAdapter(int layoutResId, @Nullable List<DouYinAccountBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, DouYinAccountBean item) {
        // Glide is given the application context, so the load is tied to the app rather than to
        // the hosting screen; centerCrop scales the avatar to fill the round view.
        Glide.with(ApiApplication.getContext())
                .load(item.getAvatar())
                .centerCrop()
                .into(holder.img_dy_head);
        holder.img_dy_name.setText(item.getNickname());
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img_dy_num)
        public TextView img_dy_num;
        @BindView(R.id.img_dy_name)
        public TextView img_dy_name;
        @BindView(R.id.img_dy_head)
        public CircleHeadImageView img_dy_head;

        public ViewHolder(View view) {
            super(view);
            // Must run in the constructor, before convert touches the fields, or they stay null.
            ButterKnife.bind(this, view);
        }
    }
}

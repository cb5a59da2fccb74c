/*
 * Binds each TaskSquareBean to one row of the task list. convert uses the task type to pick the
 * label, the title and which extra views show. It then fills the date, the applicant count, the
 * price and a nested horizontal list. Row views reach convert through the bound fields of the
 * inner ViewHolder, and taps on the receive button go to the fragment's child-click listener.
 */
package com.dratanor.app.ui.home.fragment.task.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.TaskSquareBean;
import com.dratanor.app.ui.home.adapter.CircleImageAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import app.util.DateFormatUtil;
import com.dratanor.app.util.MathUtils;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.List;

public class productTaskAdapter extends BaseQuickAdapter<TaskSquareBean, productTaskAdapter.ViewHolder> {

    public productTaskAdapter(int layoutResId, @Nullable List<TaskSquareBean> data) {
        super(layoutResId, data);
        // Registering this id is what sends taps on the receive button to the child-click listener
        // set in VideoTaskFragment.setupAdapter.
        addChildClickViewIds(R.id.tv_receive_video);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull ViewHolder helper, final TaskSquareBean recordBean) {

        // The row icon is loaded from the video url, not from a cover image, and is cropped to
        // fill the view.
        Glide.with(ApiApplication.getContext()).load(recordBean.getVideo_url()).centerCrop().into(helper.img_view_icon);
        // Types 1 to 3 each set the label, the title and the visibilities. Any other type leaves
        // these views as a previous bind of the recycled holder set them. Type 1 uses the task
        // title, type 2 the product name with its cover and category, and type 3 the mini title.
        if (recordBean.getTask_type() == 1) {
            helper.tv_task_type.setText(ApiApplication.getInstance().getString(R.string.task_label1));
            helper.tv_view_title.setText(recordBean.getTask_title());
            helper.img_goods.setVisibility(View.GONE);
            helper.tv_num_fans.setVisibility(View.GONE);
            helper.tv_view_name.setVisibility(View.GONE);
        } else if (recordBean.getTask_type() == 2) {
            helper.tv_task_type.setText(ApiApplication.getInstance().getString(R.string.task_label2));
            helper.tv_view_title.setText(recordBean.getProduct_name());
            helper.img_goods.setVisibility(View.VISIBLE);
            Glide.with(ApiApplication.getContext()).load(recordBean.getCover()).centerCrop().into(helper.img_goods);
            helper.tv_num_fans.setVisibility(View.GONE);
            helper.tv_num_fans.setText("不少于" + recordBean.getFans_count() + "粉");
            helper.tv_view_name.setVisibility(View.VISIBLE);
            helper.tv_view_name.setText(recordBean.getProduct_classify_name());
        } else if (recordBean.getTask_type() == 3) {
            helper.tv_task_type.setText(ApiApplication.getInstance().getString(R.string.task_label3));
            helper.tv_view_title.setText(recordBean.getMini_title());
            helper.img_goods.setVisibility(View.GONE);
            helper.tv_num_fans.setVisibility(View.GONE);
            helper.tv_num_fans.setText("不少于" + recordBean.getFans_count() + "粉");
            helper.tv_view_name.setVisibility(View.GONE);
        }
        long videoUploadTime = recordBean.getVideo_upload_time();
        // The upload time is formatted as month and day only, and the text then gets a published
        // suffix.
        String strTime = DateFormatUtil.formatTime(videoUploadTime, "MM月dd日");
        helper.tv_data.setText(strTime + "发布");

        helper.tv_num_people.setText(recordBean.getApply_count() + "位抖音达人已领");
        double amount = recordBean.getAmount();
        // amount is divided by 100 to two decimal places and shown without trailing zeros; for
        // example, 1999 is shown as "19.99" and 1000 as "10".
        double price = MathUtils.divide(amount, 100.00, 2);
        helper.tv_price.setText(new DecimalFormat("0.##").format(price));

        // With no applicants the list and the count become INVISIBLE rather than GONE, so the row
        // keeps its height. A non-zero count must restore both, since the holder may come from a
        // row that hid them.
        if (recordBean.getApply_count() == 0) {
            helper.recyclerView.setVisibility(View.INVISIBLE);
            helper.tv_num_people.setVisibility(View.INVISIBLE);
        } else {
            helper.recyclerView.setVisibility(View.VISIBLE);
            helper.tv_num_people.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are built on every bind, from the task's dy_info
            // list.
            CircleImageAdapter circleImageAdapter = new CircleImageAdapter(R.layout.circle_image_item, recordBean.getDy_info());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ApiApplication.getInstance());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            helper.recyclerView.setLayoutManager(linearLayoutManager);
            helper.recyclerView.setAdapter(circleImageAdapter);
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the
     * productTaskAdapter$ViewHolder_ViewBinding lookups, so they are ready before the first
     * convert call.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_view_icon)
        RoundedImageView img_view_icon;
        @BindView(R.id.img_goods)
        RoundedImageView img_goods;

        @BindView(R.id.tv_view_name)
        TextView tv_view_name;
        @BindView(R.id.tv_view_title)
        TextView tv_view_title;

        @BindView(R.id.tv_task_type)
        TextView tv_task_type;
        @BindView(R.id.tv_num_fans)
        TextView tv_num_fans;

        @BindView(R.id.tv_data)
        TextView tv_data;
        @BindView(R.id.tv_num_people)
        TextView tv_num_people;
        @BindView(R.id.tv_price)
        TextView tv_price;

        @BindView(R.id.tv_receive_video)
        TextView tv_receive_video;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

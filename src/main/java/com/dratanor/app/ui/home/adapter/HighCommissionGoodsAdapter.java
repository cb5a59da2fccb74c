/*
 * Binds high-commission product cards showing a cover, a name, a price, a sold count and a
 * commission block. convert first decides from userInfo and mode whether commission is shown. That
 * choice also changes the title, which gets leading spaces only when the block is visible. The
 * fields are set through setUserInfoAndMode and read on each bind, so a change appears only after
 * rows are bound again.
 */
package com.dratanor.app.ui.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.entity.UserInfoBean;
import com.dratanor.app.util.MathUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class HighCommissionGoodsAdapter extends BaseQuickAdapter<SecKillProductBean, HighCommissionGoodsAdapter.HighCommissionViewHolder> {

    /**
     * Commission needs this to be 1. The default of 2 hides it.
     */
    public int mode = 2;

    public HighCommissionGoodsAdapter(int layoutResId, @Nullable List<SecKillProductBean> data) {
        super(layoutResId, data);
    }

    /**
     * Unlike the other product holders, this holder's commission block is a LinearLayout, and its
     * image and sales views use different ids.
     */
    @SuppressLint("NonConstantResourceId")
    public static class HighCommissionViewHolder extends BaseViewHolder {
        public RoundedImageView image;
        public TextView title;
        public LinearLayout commissionLayout;
        public TextView commissionRate;
        public TextView commissionAmount;
        public TextView priceText;
        public TextView salesText;

        public HighCommissionViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(2131296584);
            title = itemView.findViewById(2131296919);
            commissionLayout = itemView.findViewById(2131296975);
            commissionRate = itemView.findViewById(2131296890);
            commissionAmount = itemView.findViewById(2131296884);
            priceText = itemView.findViewById(2131296920);
            salesText = itemView.findViewById(2131296926);
        }
    }

    /**
     * When this is null there is no user, and the commission branch is skipped entirely.
     */
    public UserInfoBean userInfo;

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(@NonNull HighCommissionViewHolder helper, SecKillProductBean item) {
        Glide.with(ApiApplication.getContext()).load(item.getCover()).centerCrop().into(helper.image);
        double product_price = item.getProduct_price();
        //佣金信息计算
        //基础信息准备
        double commissionAmount = 0;
        double commissionRate = 0;
        // Without a user, without an account id, or with a mode other than 1, the commission
        // layout is GONE; the branch that shows the commission sets it VISIBLE again for a
        // recycled holder.
        if (userInfo != null) {
            // For a source other than 7, take cos_ratio 3000 and a user rate of 6000. They give a
            // rate of 30×60/100 = 18.0 and an amount of price×0.0018, so a price of 10000 earns
            // 18.0. Source 7 shows 60.0% and takes price×0.006.
            if (userInfo.getAccount_id() != null && mode == 1) {
                //佣金计算
                int commRate = 0;
                if (item.getSource() == 7) {
                    commissionRate = 60; //佣金率60%
                    //佣金计算公式 佣金金额 = 产品价格*佣金率（分）/100
                    commissionAmount = item.getProduct_price() * 0.6 / 100.0;
                } else {
                    commRate = userInfo.getCommission_rate();
                    //佣金计算公式==>提供配置>佣金率
                    commissionRate = item.getCos_ratio() / 100.0 * (commRate / 100.0) / 100.0;
                    //佣金计算公式 佣金金额 = 产品价格*佣金比
                    commissionAmount = product_price * (item.getCos_ratio() / 10000.0 * (commRate / 10000.0) / 100);
                }


                helper.commissionLayout.setVisibility(View.VISIBLE);
                helper.title.setText("                   " + item.getProduct_name());
                helper.commissionRate.setText(commissionRate + "%");
                // The commission amount is formatted with the same string resource as the price
                // below, with no prefix text.
                helper.commissionAmount.setText(ApiApplication.getInstance().getString(2131820734, commissionAmount));
            } else {
                // Both hidden branches rewrite the title without padding, so a recycled holder
                // loses the spaces that were added for a visible block.
                helper.title.setText("" + item.getProduct_name());
                helper.commissionLayout.setVisibility(View.GONE);
            }
        } else {
            helper.title.setText("" + item.getProduct_name());
            helper.commissionLayout.setVisibility(View.GONE);
        }

        int num_apply = item.getApply_count();
        int num_sale = item.getShop_stock();
        int num_sales = item.getSales();

        double price = MathUtils.divide(item.getProduct_price(), 100.0, 2);
        helper.priceText.setText(ApiApplication.getInstance().getString(2131820734, price));
        // The sold count is plain text with no HTML. For example, 35000 shows 3 with the
        // ten-thousand unit and a plus, while 9999 shows as it is.
        if (num_sales >= 10000) {
            int numWan = num_sales / 10000;
            helper.salesText.setText("已售" + numWan + "万+");
        } else {
            helper.salesText.setText("已售" + num_sales);
        }
    }

    public void setUserInfoAndMode(UserInfoBean userInfo, int mode) {
        this.userInfo = userInfo;
        this.mode = mode;
    }

}

/*
 * Binds product cards that show a cover, a name, a sold count, a price and an optional commission
 * block. The block appears only after setUserInfoAndMode has supplied a user with a non-null
 * account id together with mode 1. Otherwise it is set INVISIBLE, which keeps its space in the
 * card. Each bind sets the visibility again, so a recycled holder does not carry an old item's
 * commission.
 */
package com.dratanor.app.ui.home.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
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

public class BrandNewProductAdapter extends BaseQuickAdapter<SecKillProductBean, BrandNewProductAdapter.BrandNewProductViewHolder> {

    /**
     * Display mode: 1 enables the commission block and any other value hides it. It starts at 2.
     */
    public int mode = 2;
    public UserInfoBean userInfo;

    /**
     * Looks up its views once when the holder is created, so convert only has to set their
     * contents.
     */
    @SuppressLint("NonConstantResourceId")
    public static class BrandNewProductViewHolder extends BaseViewHolder {
        public RoundedImageView image;
        public TextView title;
        public RelativeLayout commissionLayout;
        public TextView commissionRate;
        public TextView commissionAmount;
        public TextView salesText;
        public TextView priceText;

        public BrandNewProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(2131296586);
            title = itemView.findViewById(2131296919);
            commissionLayout = itemView.findViewById(2131296975);
            commissionRate = itemView.findViewById(2131296890);
            commissionAmount = itemView.findViewById(2131296884);
            salesText = itemView.findViewById(2131296922);
            priceText = itemView.findViewById(2131296920);
        }
    }

    public BrandNewProductAdapter(int layoutResId, @Nullable List<SecKillProductBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BrandNewProductViewHolder helper, SecKillProductBean item) {

        Glide.with(ApiApplication.getContext()).load(item.getCover()).centerCrop().into(helper.image);

        helper.title.setText(
                item.getProduct_name()
        );

        boolean showCommission = false;
        //佣金信息计算
        double commissionAmount = 0;
        double commissionRate = 0;
        //——第一步
        //基础信息准备
        double productPrice = item.getProduct_price();  //单价
        //佣金信息计算
        if (userInfo != null && userInfo.getAccount_id() != null && mode == 1) {
            int commRate = 0;
            // Source 7 uses a fixed rate of 60 and takes 0.6/100 of the price, so a price of 10000
            // gives 60.0. Other sources combine the item's cos_ratio with the user's commission
            // rate. For example, cos_ratio 2000 and rate 5000 give a rate of 20×50/100 = 10.0 and
            // an amount of price×0.001, so a price of 10000 gives 10.0.
            if (item.getSource() == 7) {
                commissionRate = 60; //佣金率60%
                //佣金计算公式 佣金金额 = 产品价格*佣金率（分）/100
                commissionAmount = item.getProduct_price() * 0.6 / 100.0;
            } else {
                commRate = userInfo.getCommission_rate();
                commissionAmount = productPrice * (item.getCos_ratio() / 10000.0 * (commRate / 10000.0) / 100);
                commissionRate = item.getCos_ratio() / 100.0 * (commRate / 100.0) / 100.0;
            }
            showCommission = true;
        }

        if (showCommission) {
            helper.commissionLayout.setVisibility(View.VISIBLE);
            // The rate is a double, so string concatenation prints it with a decimal, as in 10.0%.
            helper.commissionRate.setText(commissionRate + "%");
            helper.commissionAmount.setText("预赚" + ApiApplication.getInstance().getString(2131820733, commissionAmount));
        } else {
            helper.commissionLayout.setVisibility(View.INVISIBLE);
        }

        int num_apply = item.getApply_count();
        int num_sale = item.getShop_stock();
        // The sold figure here comes from apply_count. It is wrapped in a black font tag that
        // Html.fromHtml turns into styled text.
        String salesStrHTML = "已售".concat("<font color='#000000'> " + num_apply + "</font>").concat(" 件");
        helper.salesText.setText(Html.fromHtml(salesStrHTML));

        // The price goes through MathUtils.divide with 100.0 and 2, and the result fills the
        // format string resource.
        double price = MathUtils.divide(item.getProduct_price(), 100.0, 2);
        helper.priceText.setText(ApiApplication.getInstance().getString(2131820734, price));
    }

    public void setUserInfoAndMode(UserInfoBean userInfo, int mode) {
        this.userInfo = userInfo;
        this.mode = mode;
    }
}

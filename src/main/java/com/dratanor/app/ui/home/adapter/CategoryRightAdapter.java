/*
 * Binds product cards for a category list, showing a cover, a name, a sold count, a price and an
 * optional commission block. The commission block needs a user with a non-null account id and mode
 * 1, both set together through setUserInfoAndMode. Otherwise it stays INVISIBLE, so the card keeps
 * its layout. Every bind sets the block's visibility again, which keeps recycled holders
 * consistent with their new item.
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

public class CategoryRightAdapter extends BaseQuickAdapter<SecKillProductBean, CategoryRightAdapter.CategoryRightViewHolder> {

    /**
     * Commission is shown only when this is 1. The default of 2 hides it.
     */
    public int mode = 2;
    public UserInfoBean userInfo;

    public CategoryRightAdapter(int layoutResId, @Nullable List<SecKillProductBean> data) {
        super(layoutResId, data);
    }

    /**
     * Finds its views once per holder, using the same ids as the brand product holder.
     */
    @SuppressLint("NonConstantResourceId")
    public static class CategoryRightViewHolder extends BaseViewHolder {
        public RoundedImageView image;
        public TextView title;
        public TextView salesText;
        public TextView priceText;
        public RelativeLayout commissionLayout;
        public TextView commissionRate;
        public TextView commissionAmount;

        public CategoryRightViewHolder(View itemView) {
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

    @Override
    public void convert(@NonNull CategoryRightViewHolder helper, SecKillProductBean item) {
        //视觉效果-产品图片设置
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
            // For a source other than 7, take cos_ratio 1500 and a user rate of 8000. They give a
            // rate of 15×80/100 = 12.0 and an amount of price×0.0012, so a price of 5000 earns
            // 6.0. Source 7 shows 60.0% and takes 0.6/100 of the price.
            if (item.getSource() == 7) {
                commissionRate = 60; //佣金率60%
                //佣金计算公式 佣金金额 = 产品价格*佣金率（分）/100
                commissionAmount = item.getProduct_price() * 0.6 / 100.0;
            } else {
                commRate = userInfo.getCommission_rate();
                //佣金计算公式==>提供配置>佣金率
                commissionRate = item.getCos_ratio() / 100.0 * (commRate / 100.0) / 100.0;
                //佣金计算公式 佣金金额 = 产品价格*佣金比

                commissionAmount = productPrice * (item.getCos_ratio() / 10000.0 * (commRate / 10000.0) / 100);
            }
            showCommission = true;
        }

        if (showCommission) {
            helper.commissionLayout.setVisibility(View.VISIBLE);
            helper.commissionRate.setText(commissionRate + "%");
            helper.commissionAmount.setText("预赚" + ApiApplication.getInstance().getString(2131820733, commissionAmount));
        } else {
            // INVISIBLE rather than GONE keeps the block's space in the layout.
            helper.commissionLayout.setVisibility(View.INVISIBLE);
        }


        int num_apply = item.getApply_count();
        int num_sale = item.getShop_stock();
        String salesStrHTML;
        // Counts of 10000 and above are shown in units of ten thousand followed by a plus, using
        // integer division. For example, 25999 shows 2 with the ten-thousand unit and a plus,
        // while smaller counts show as they are.
        int sales = item.getSales();
        if (sales >= 10000) {
            int numWan = sales / 10000;
            salesStrHTML = "已售".concat("<font color='#000000'> " + numWan + "</font>").concat(" 万").concat("<font color='#000000'>").concat("+").concat("</font>").concat("件");
        } else {
            salesStrHTML = "已售".concat("<font color='#000000'> " + sales + "</font>").concat(" 件");
        }
        // Html.fromHtml turns the font tags into black styled spans around the numbers.
        helper.salesText.setText(Html.fromHtml(salesStrHTML));

        double price = MathUtils.divide(item.getProduct_price(), 100.0, 2);
        helper.priceText.setText(ApiApplication.getInstance().getString(2131820734, price));
    }

    /**
     * Both values are set together and take effect only when rows are bound again.
     */
    public void setUserInfoAndMode(UserInfoBean userInfo, int mode) {
        this.userInfo = userInfo;
        this.mode = mode;
    }

}

/*
 * Binds flash-sale product beans into list rows. convert loads the cover and fills the name, a
 * participation progress bar with the remaining count, the current price, the struck-through
 * market price and the remarks. It also fills a commission rate and expected earning, but only in
 * show mode 1 with a user that has an account id. bindUserAndMode sets the shared user and mode
 * fields that convert reads, so rows bound before that call keep their old earning state until
 * they are bound again.
 */
package com.dratanor.app.ui.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.SecKillProductBean;
import com.dratanor.app.entity.UserInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import com.dratanor.app.util.MathUtils;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class SeckillProductAdapter extends BaseQuickAdapter<SecKillProductBean, SeckillProductAdapter.SeckillProductViewHolder> {

    /**
     * Read on every convert call; while null, the earning block stays hidden.
     */
    public UserInfoBean userInfoBean;

    /**
     * The earning block shows only when this equals 1, so the default of 2 keeps it hidden until
     * bindUserAndMode changes it.
     */
    public int mShowMode=2;


    /**
     * Looks up each row view once per holder so convert does no lookups; every id must exist in
     * the row layout, or the matching field is null and convert fails on it.
     */
    @SuppressLint("NonConstantResourceId")
    public static class SeckillProductViewHolder extends BaseViewHolder {
        public RoundedImageView cover;

        public TextView nameText;

        public LinearLayout profitLayout;

        public TextView rateText;

        public TextView profitText;

        public ProgressBar progressBar;

        public TextView remainText;

        public TextView priceText;

        public TextView marketPriceText;

        public TextView remarksText;

        public SeckillProductViewHolder(View rootView) {
            super(rootView);
            cover = rootView.findViewById(R.id.cover);
            nameText = rootView.findViewById(R.id.item_name);
            profitLayout = rootView.findViewById(R.id.layout_profit);
            rateText = rootView.findViewById(R.id.tv_rates);
            profitText = rootView.findViewById(R.id.tv_profit);
            progressBar = rootView.findViewById(R.id.progress_bar);
            remainText = rootView.findViewById(R.id.tv_remaining);
            priceText = rootView.findViewById(R.id.tv_curr_price);
            marketPriceText = rootView.findViewById(R.id.tv_orig_price);
            remarksText = rootView.findViewById(R.id.tv_tips);
        }
    }

    /**
     * layoutResId is the row layout inflated for each item and must contain every id the holder
     * looks up.
     */
    public SeckillProductAdapter(int layoutResId, @Nullable List<SecKillProductBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull SeckillProductAdapter.SeckillProductViewHolder helper, SecKillProductBean item) {

        // The request is tied to the application context rather than the hosting screen;
        // centerCrop fills the rounded cover.
        Glide.with(ApiApplication.getContext())
                .load(item.getCover())
                .centerCrop()
                .into(helper.cover);

        helper.nameText.setText(item.getProduct_name());

        // product_price is in hundredths of the displayed price, as the later division by 100 for
        // display shows.
        double product_price = item.getProduct_price();
        double percent;
        double finalProfit;
        // All three conditions must hold for the earning block; a missing user, a null account id
        // or any mode other than 1 hides it.
        if(userInfoBean!=null
                && userInfoBean.getAccount_id()!=null
                && mShowMode==1){
//          显示商品佣金
            double rates;
            // Source 7 uses a fixed 60% of retail: a price of 10000 gives 10000*0.6/100 = 60.0 and
            // a shown rate of 60.0.
            if(item.getSource()==7){//商品详情上的佣金  = 产品零售价 * 60%
                finalProfit = (item.getProduct_price()*0.6)/100;
                rates = 60.0;
            }else {//按商品佣金比例与平台分佣比例计算
                // Both ratios are in hundredths of a percent: cos_ratio 2000 and commission 5000
                // give percent = 0.2*0.5 = 0.1, profit = 0.1/100*10000 = 10.0 for a price of
                // 10000, and rates = (20.0*50.0)/100 = 10.0.
                int commRate = userInfoBean.getCommission_rate();
                percent = item.getCos_ratio();
                percent = (percent/10000)*(commRate/10000.0);
                finalProfit = percent/100*product_price;
                rates = ((item.getCos_ratio()/100.0)*(commRate/100.0))/100;
            }
            // Both branches divide the profit by 100 so it is in the same unit as the displayed
            // price. Visibility is set in both branches because holders are recycled, and the
            // hidden branch uses INVISIBLE so the row keeps its height.
            helper.profitLayout.setVisibility(View.VISIBLE);
            // Concatenating the double gives text such as "10.0%".
            helper.rateText.setText(rates+"%");
            helper.profitText.setText("预赚"+ ApiApplication.getInstance().
                    getString(2131820733, finalProfit));
        }
        else {
//          隐藏赚钱
            helper.profitLayout.setVisibility(View.INVISIBLE);
        }


        int apply_count = item.getApply_count();
        int shop_stock = item.getShop_stock();

      DecimalFormat decimalFormat = new DecimalFormat("0.00");

      double percent0;
        //进度条   参与量/库存
        percent0 = Double.valueOf(apply_count) / Double.valueOf(shop_stock);

        String baifenbi0 = decimalFormat.format(percent0);//字符串格式

      NumberFormat percentInstance0 = NumberFormat.getPercentInstance();
      percentInstance0.setMinimumFractionDigits(2);
      baifenbi0 = percentInstance0.format(percent0);

      // Truncates the participation ratio to a whole percent: 3 applied of 8 in stock gives 0.375
      // and progress 37. With zero stock the double division gives NaN or Infinity, which the int
      // cast turns into 0 or Integer.MAX_VALUE.
      int baifenbiofloat = (int)(percent0*100);
        helper.progressBar.setProgress(baifenbiofloat);

//        剩余件数
        String remain;
        // Remaining is stock minus applied, for example 8 - 3 = 5; Html.fromHtml renders only that
        // number in black.
        remain = "剩余<font color='#000000'> "+(shop_stock-apply_count)+"</font> 件";
        helper.remainText.setText(Html.fromHtml(remain));


        // The current and market prices are both divided by 100 before they are formatted into
        // string resources, and each uses a different resource id.
        double price =  MathUtils.divide(item.getProduct_price(), 100.0, 2);

        helper.priceText.setText(ApiApplication.getInstance().
                getString(2131820734, price));
        double market_price =  MathUtils.divide(item.getProduct_market_price(), 100.0, 2);
        helper.marketPriceText.setText(ApiApplication.getInstance().
                getString(2131820733, market_price));
        // The market price then gets a strike-through by OR-ing the flag into its paint flags,
        // which keeps the other flags and has no further effect when a recycled row already has
        // it.
        helper.remarksText.setText(item.getProduct_remarks());

//        删除线
        helper.marketPriceText.getPaint().setFlags(helper.marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }

    /**
     * Sets both fields read by convert. Mode 1 with a user holding an account id shows earnings,
     * and any other mode hides them; rows already on screen change only when they are bound again.
     */
    public void bindUserAndMode(UserInfoBean userInfo,int mode) {
        this.userInfoBean = userInfo;
        this.mShowMode = mode;
    }
}

/*
 * Binds hot product cards with an image, a name, a rob price and, in mode 1 only, a normal price
 * inside its own layout. Each bind decodes the drawable resource into a bitmap, wraps it in a
 * rounded drawable and passes that drawable to Glide. The picture therefore comes from the app's
 * resources, not from the item. setMode changes which price layout is visible from the next bind
 * on.
 */
package com.dratanor.app.ui.home.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratanor.app.R;
import com.dratanor.app.common.ApiApplication;
import com.dratanor.app.entity.RobProductBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class HotProductAdapter extends BaseQuickAdapter<RobProductBean, HotProductAdapter.HotProductViewHolder> {

    /**
     * Only mode 1 shows the price layout; the default of 2 hides it.
     */
    public int mode = 2;

    public HotProductAdapter(int layoutResId, @Nullable List<RobProductBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NonConstantResourceId")
    public static class HotProductViewHolder extends BaseViewHolder {
        public ImageView image;
        public TextView nameText;
        public TextView priceText;
        public LinearLayout priceLayout;
        public TextView robPriceText;

        public HotProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(2131296586);
            nameText = itemView.findViewById(2131296919);
            priceText = itemView.findViewById(2131296920);
            priceLayout = itemView.findViewById(2131296994);
            robPriceText = itemView.findViewById(R.id.tv_rob_price);
        }
    }

    @Override
    public void convert(@NonNull HotProductViewHolder helper, RobProductBean item) {

        Bitmap bitmap = BitmapFactory.decodeResource(ApiApplication.getInstance().getResources(), 2131230916);
        //创建一个圆角的drawable
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(ApiApplication.getInstance().getResources(), bitmap);
        roundedBitmapDrawable.setAntiAlias(true);
        // RoundedBitmapDrawable measures the corner radius in pixels, so the rounding looks
        // smaller on denser screens.
        roundedBitmapDrawable.setCornerRadius(10);

        Glide.with(ApiApplication.getContext()).load(roundedBitmapDrawable).centerCrop().into(helper.image);

        helper.nameText.setText(item.getProductName());

        // Visibility is set in both branches, so a recycled holder never keeps the previous mode's
        // layout.
        if (mode == 1) {
            helper.priceLayout.setVisibility(View.VISIBLE);
            helper.priceText.setText(item.getProductPrice());
        } else {
            helper.priceLayout.setVisibility(View.GONE);
        }
        // The rob price is set whatever the mode.
        helper.robPriceText.setText(item.getRobPrice());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

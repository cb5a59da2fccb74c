package com.dratanor.app.ui.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dratanor.app.R;
import com.dratanor.app.ui.home.view.HomeH5GridView;
import com.dratanor.app.ui.home.view.HomeHighCommissionGoodsView;
import com.dratanor.app.ui.home.view.HomeTodaySeckillView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import e.c.a;

/**
 * Binds the fragment's annotated view fields to views in the inflated layout. Unbinding nulls them
 * again, so they are only valid between construction and unbind.
 */
public class MasterStationFragment_ViewBinding implements Unbinder {
  public MasterStationFragment target;

  @UiThread
  public MasterStationFragment_ViewBinding(MasterStationFragment target, View source) {
    this.target = target;

    target.smartRefresh = a.c(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.viewHomeH5GridView = a.c(source, R.id.viewHomeH5GridView, "field 'viewHomeH5GridView'", HomeH5GridView.class);
    target.viewHomeTodaySeckillView = a.c(source, R.id.viewHomeTodaySeckillView, "field 'viewHomeTodaySeckillView'", HomeTodaySeckillView.class);
    target.viewHomeHighCommissionGoodsView = a.c(source, R.id.viewHomeHighCommissionGoodsView, "field 'viewHomeHighCommissionGoodsView'", HomeHighCommissionGoodsView.class);
    target.recyclerView = a.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topEdQuery = a.c(source, R.id.edit_query, "field 'topEdQuery'", EditText.class);
    target.view_search = a.c(source, R.id.view_search, "field 'view_search'", TextView.class);
    target.banner = a.c(source, R.id.banner, "field 'banner'", Banner.class);
    target.view_99ll = a.c(source, R.id.view_99ll, "field 'view_99ll'", LinearLayout.class);
    target.tv_99 = a.c(source, R.id.tv_99, "field 'tv_99'", TextView.class);
    target.tv_99_ = a.c(source, R.id.tv_99_, "field 'tv_99_'", TextView.class);
    target.view_brandll = a.c(source, R.id.view_brandll, "field 'view_brandll'", LinearLayout.class);
    target.tv_brand = a.c(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_brand_ = a.c(source, R.id.tv_brand_, "field 'tv_brand_'", TextView.class);
    target.img_select_1 = a.c(source, R.id.img_select_1, "field 'img_select_1'", ImageView.class);
    target.img_select_2 = a.c(source, R.id.img_select_2, "field 'img_select_2'", ImageView.class);
    target.img_select_3 = a.c(source, R.id.img_select_3, "field 'img_select_3'", ImageView.class);
    target.view_goodsll = a.c(source, R.id.view_goodsll, "field 'view_goodsll'", LinearLayout.class);
    target.tv_goods = a.c(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_goods_ = a.c(source, R.id.tv_goods_, "field 'tv_goods_'", TextView.class);
    target.recyclerViewGoods = a.c(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.viewHomeH5GridView = null;
    target.viewHomeTodaySeckillView = null;
    target.viewHomeHighCommissionGoodsView = null;
    target.recyclerView = null;
    target.topEdQuery = null;
    target.view_search = null;
    target.banner = null;
    target.view_99ll = null;
    target.tv_99 = null;
    target.tv_99_ = null;
    target.view_brandll = null;
    target.tv_brand = null;
    target.tv_brand_ = null;
    target.img_select_1 = null;
    target.img_select_2 = null;
    target.img_select_3 = null;
    target.view_goodsll = null;
    target.tv_goods = null;
    target.tv_goods_ = null;
    target.recyclerViewGoods = null;
  }
}

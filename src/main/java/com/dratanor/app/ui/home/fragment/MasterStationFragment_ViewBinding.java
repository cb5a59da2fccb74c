/*
 * Connects the fragment's annotated view fields to the inflated layout. The constructor looks up
 * each id under source, checks that it is the field's type and stores it in the target; unbind
 * later sets the same fields back to null. The fields set here must match the fragment's @BindView
 * fields; the brand views, which the fragment finds itself, are not among them.
 */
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import butterknife.internal.Utils;

public class MasterStationFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks this binding as cleared.
   */
  public MasterStationFragment target;

  @UiThread
  public MasterStationFragment_ViewBinding(MasterStationFragment target, View source) {
    this.target = target;

    // Bound before the search and tab views, in the order shown here.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.viewHomeH5GridView = Utils.findRequiredViewAsType(source, R.id.viewHomeH5GridView, "field 'viewHomeH5GridView'", HomeH5GridView.class);
    target.viewHomeTodaySeckillView = Utils.findRequiredViewAsType(source, R.id.viewHomeTodaySeckillView, "field 'viewHomeTodaySeckillView'", HomeTodaySeckillView.class);
    target.viewHomeHighCommissionGoodsView = Utils.findRequiredViewAsType(source, R.id.viewHomeHighCommissionGoodsView, "field 'viewHomeHighCommissionGoodsView'", HomeHighCommissionGoodsView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topEdQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'topEdQuery'", EditText.class);
    target.view_search = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'view_search'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.view_99ll = Utils.findRequiredViewAsType(source, R.id.view_99ll, "field 'view_99ll'", LinearLayout.class);
    target.tv_99 = Utils.findRequiredViewAsType(source, R.id.tv_99, "field 'tv_99'", TextView.class);
    target.tv_99_ = Utils.findRequiredViewAsType(source, R.id.tv_99_, "field 'tv_99_'", TextView.class);
    target.view_brandll = Utils.findRequiredViewAsType(source, R.id.view_brandll, "field 'view_brandll'", LinearLayout.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_brand_ = Utils.findRequiredViewAsType(source, R.id.tv_brand_, "field 'tv_brand_'", TextView.class);
    target.img_select_1 = Utils.findRequiredViewAsType(source, R.id.img_select_1, "field 'img_select_1'", ImageView.class);
    target.img_select_2 = Utils.findRequiredViewAsType(source, R.id.img_select_2, "field 'img_select_2'", ImageView.class);
    target.img_select_3 = Utils.findRequiredViewAsType(source, R.id.img_select_3, "field 'img_select_3'", ImageView.class);
    target.view_goodsll = Utils.findRequiredViewAsType(source, R.id.view_goodsll, "field 'view_goodsll'", LinearLayout.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_goods_ = Utils.findRequiredViewAsType(source, R.id.tv_goods_, "field 'tv_goods_'", TextView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the views, so it no longer holds the
    // fragment.
    this.target = null;

    // After this, any fragment code that touches these fields sees null, including the refresh
    // listeners and the presenter callbacks.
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

/*
 * Connects the fragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id under source, casts the view to the field's type and
 * assigns it to the target. unbind drops the target reference first and then sets every bound
 * field to null. A second call to unbind throws, because target is already null. emptyView is not
 * handled here; the fragment finds it itself in initView.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ProductNewFragment_ViewBinding implements Unbinder {
    public ProductNewFragment target;

    @UiThread
    public ProductNewFragment_ViewBinding(ProductNewFragment target, View source) {
        this.target = target;

        target.topEdQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'topEdQuery'", EditText.class);
        target.viewSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'viewSearch'", TextView.class);
        target.iv_clear_search = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerViewTable = Utils.findRequiredViewAsType(source, R.id.recycler_table, "field 'mRecyclerViewTable'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        target.tvHighCommissionProduct = Utils.findRequiredViewAsType(source, R.id.tv_highCommissionProduct, "field 'tvHighCommissionProduct'", TextView.class);
        target.viewCommissionRateLL = Utils.findRequiredViewAsType(source, R.id.view_commission_rate_ll, "field 'viewCommissionRateLL'", LinearLayout.class);
        target.tvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tv_commission_rate, "field 'tvCommissionRate'", TextView.class);
        target.imgCommissionRate = Utils.findRequiredViewAsType(source, R.id.img_commission_rate, "field 'imgCommissionRate'", ImageView.class);

        target.viewSalesVolumeLL = Utils.findRequiredViewAsType(source, R.id.view_sales_volume_ll, "field 'viewSalesVolumeLL'", LinearLayout.class);
        target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
        target.imgSalesVolume = Utils.findRequiredViewAsType(source, R.id.img_sales_volume, "field 'imgSalesVolume'", ImageView.class);

        target.tvHighLowCost = Utils.findRequiredViewAsType(source, R.id.tv_highLow_cost, "field 'tvHighLowCost'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        ProductNewFragment target = this.target;
        // Setting target to null first makes a second unbind fail quickly instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topEdQuery = null;
        target.viewSearch = null;
        target.iv_clear_search = null;
        target.smartRefresh = null;
        target.mRecyclerViewTable = null;
        target.mRecyclerView = null;

        target.tvHighCommissionProduct = null;
        target.viewCommissionRateLL = null;
        target.tvCommissionRate = null;
        target.imgCommissionRate = null;

        target.viewSalesVolumeLL = null;
        target.tvSalesVolume = null;
        target.imgSalesVolume = null;

        target.tvHighLowCost = null;




    }
}

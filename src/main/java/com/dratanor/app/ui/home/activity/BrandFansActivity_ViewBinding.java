/*
 * Binds BrandFansActivity's two annotated views. The constructor looks them up in source and
 * stores them in the activity's fields, throwing if either id is missing or has another type.
 * unbind nulls both fields and drops the activity; calling it a second time throws
 * IllegalStateException.
 */
package com.dratanor.app.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanor.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BrandFansActivity_ViewBinding implements Unbinder {
    public BrandFansActivity target;

    @UiThread
    public BrandFansActivity_ViewBinding(BrandFansActivity target, View source) {
        this.target = target;

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.recyclerViewGrid, "field 'mRecyclerViewGrid'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandFansActivity target = this.target;
        // target is cleared just below, so a repeat call reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.mRecyclerViewGrid = null;
    }
}

/*
 * Connects the fragment's smartRefresh and mRecyclerView fields to views found by id in the
 * inflated layout, and clears them again on unbind. emptyView is not set here; initView looks it
 * up itself.
 */
package com.dratanor.app.ui.home.fragment.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanor.app.R;
import com.dratanor.app.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductTaskFragment_ViewBinding implements Unbinder {
    public ProductTaskFragment target;

    /**
     * Each lookup fails if the id is absent or the view has another type, and the quoted text
     * names the field in that error.
     */
    @UiThread
    public ProductTaskFragment_ViewBinding(ProductTaskFragment target, View source) {
        this.target = target;

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductTaskFragment target = this.target;
        // The target is nulled first, so a second unbind finds null and throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.mRecyclerView = null;
    }
}

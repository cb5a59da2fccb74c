/*
 * Connects SquareNewFragment to two views from its inflated layout and disconnects them again. The
 * constructor looks up R.id.smartRefresh and R.id.recyclerViewSquare under source and writes them
 * into the fragment's public fields. Each lookup fails if its view is missing or has the wrong
 * type.
 */
package com.dratanor.app.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dratanor.app.R;
import com.dratanor.app.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class SquareNewFragment_ViewBinding implements Unbinder {
    public SquareNewFragment target;

    @UiThread
    public SquareNewFragment_ViewBinding(SquareNewFragment target, View source) {
        this.target = target;

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.recyclerViewSquare = Utils.findRequiredViewAsType(source, R.id.recyclerViewSquare, "field 'recyclerViewSquare'", EmptyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SquareNewFragment target = this.target;
        // Unbinding twice throws, because the first call clears target along with both view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.recyclerViewSquare = null;
    }
}

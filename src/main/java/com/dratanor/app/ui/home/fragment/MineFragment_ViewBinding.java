/*
 * Connects MineFragment's public recyclerViewProduct field to the R.id.recycler_product view under
 * the given root, failing if that view is missing or of another type; unbind clears the field
 * again. unbind works once: a second call finds target null and throws IllegalStateException.
 */
package com.dratanor.app.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dratanor.app.R;

import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_product, "field 'recyclerViewProduct'"
            , RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewProduct = null;
  }
}

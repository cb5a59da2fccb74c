/*
 * View binder for SquarePosterActivity. The constructor assigns each view the activity uses to the
 * matching public field, looked up by id in the source view; unbind drops its own target reference
 * and sets every one of those fields back to null.
 */
package com.dratanor.app.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanor.app.R;

public class SquarePosterActivity_ViewBinding implements Unbinder {
  public SquarePosterActivity target;

  @UiThread
  public SquarePosterActivity_ViewBinding(SquarePosterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if an id is missing or its view has another type,
    // and the error message names the quoted field.
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.title_tx = Utils.findRequiredViewAsType(source, R.id.title_tx, "field 'title_tx'", TextView.class);
    target.OnClickListenerRL = Utils.findRequiredViewAsType(source, R.id.OnClickListenerRL, "field 'OnClickListenerRL'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquarePosterActivity target = this.target;
    // A second unbind throws because the first one cleared target; the target is copied to a local
    // first so its fields can still be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.title_tx = null;
    target.OnClickListenerRL = null;
    target.ivBg = null;
    target.ivQRCode = null;
    target.recyclerView = null;
  }
}

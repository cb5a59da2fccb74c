/*
 * View binder for ShareMakeActivity. The constructor looks up each bound view by id in the source
 * view and assigns it to the activity's field, and unbind clears those fields.
 */
package com.dratanor.app.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratanor.app.R;

public class ShareMakeActivity_ViewBinding implements Unbinder {
  public ShareMakeActivity target;

  @UiThread
  public ShareMakeActivity_ViewBinding(ShareMakeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // error message names the quoted field.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.viewSystemServiceLL = Utils.findRequiredViewAsType(source, R.id.viewSystemServiceLL, "field 'viewSystemServiceLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMakeActivity target = this.target;
    // A second unbind throws because the first one cleared target; the local copy keeps the fields
    // reachable for nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.viewSystemServiceLL = null;
  }
}

/*
 * Looks up the fragment's refresh layout and list by id in the given view and stores them in its
 * fields. unbind sets both fields back to null and can run only once; a second call throws
 * IllegalStateException.
 */
package com.dratanor.app.ui.home.fragment.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dratanor.app.R;
import com.dratanor.app.view.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class VideoTaskFragment_ViewBinding implements Unbinder {
  private VideoTaskFragment target;

  @UiThread
  public VideoTaskFragment_ViewBinding(VideoTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and it
    // names the quoted field in its message.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.mRecyclerView = null;
  }
}

/*
 * Connects TaskFragment to three views from its inflated layout and disconnects them again. The
 * constructor looks up the tab layout, the pager and the record image under source and writes them
 * into the fragment's public fields. Each lookup fails if its view is missing or has the wrong
 * type.
 */
package com.dratanor.app.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dratanor.app.R;

import butterknife.internal.Utils;

public class TaskFragment_ViewBinding implements Unbinder {
    public TaskFragment target;

    @UiThread
    public TaskFragment_ViewBinding(TaskFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.mContentViewPager, "field 'mContentViewPager'", ViewPager.class);
        target.imgTaskRecord = Utils.findRequiredViewAsType(source, R.id.imgTaskRecord, "field 'imgTaskRecord'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskFragment target = this.target;
        // A second unbind throws, because the first call clears target and all three view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.mContentViewPager = null;
        target.imgTaskRecord = null;
    }
}

/*
 * Binds the three views of a DouYinManagementAdapter row holder and later releases them. The
 * constructor looks up each view by ID inside the row and stores it in the matching holder field.
 * unbind drops the holder and nulls those fields.
 */
package com.dratanor.app.ui.settings.activity.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dratanor.app.R;
import com.dratanor.app.view.CircleHeadImageView;

import butterknife.internal.Utils;

public class DouYinManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
    public DouYinManagementAdapter.ViewHolder target;

    @UiThread
    public DouYinManagementAdapter$ViewHolder_ViewBinding(DouYinManagementAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from the row or the view has a different type,
        // so the row layout must keep these IDs and types.
        target.img_dy_head = Utils.findRequiredViewAsType(source, R.id.img_dy_head, "field 'img_dy_head'", CircleHeadImageView.class);
        target.img_dy_name = Utils.findRequiredViewAsType(source, R.id.img_dy_name, "field 'img_dy_name'", TextView.class);
        target.img_dy_num = Utils.findRequiredViewAsType(source, R.id.img_dy_num, "field 'img_dy_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DouYinManagementAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.img_dy_head = null;
        target.img_dy_name = null;
        target.img_dy_num = null;
    }
}

/*
 * Assigns the fragment's search box and course list fields from views in the given root, and
 * clears them on unbind. Each lookup fails at once if the id is missing or the view has another
 * type.
 */
package com.dratanor.app.ui.home.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CollegeFragment_ViewBinding implements Unbinder {
    public CollegeFragment target;

    @UiThread
    public CollegeFragment_ViewBinding(CollegeFragment target, View source) {
        this.target = target;

        target.topEdQuery = Utils.findRequiredViewAsType(source, com.dratanor.app.R.id.edit_query, "field 'topEdQuery'", EditText.class);
        target.recyclerViewCourse = Utils.findRequiredViewAsType(source, com.dratanor.app.R.id.recycler_view_course, "field 'recyclerViewCourse'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollegeFragment target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topEdQuery = null;
        target.recyclerViewCourse = null;
    }
}

/*
 * GridLayoutManager whose scrolling can be switched off; when disabled both directions report no
 * scrolling, and when enabled the grid's own orientation still decides.
 */
package com.dratanor.app.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

//可禁止滑动的 GridLayoutManager
public class MyGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Read on each scroll check, so the change applies at once; scrolling is enabled by default.
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}

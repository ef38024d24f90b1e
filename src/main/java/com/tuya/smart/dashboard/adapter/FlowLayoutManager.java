package com.tuya.smart.dashboard.adapter;

import android.support.v7.widget.GridLayoutManager;

import unnamed.AppHolder;

/** Lays the dashboard's values out side by side, three to a row, optionally without scrolling. */
public class FlowLayoutManager extends GridLayoutManager {

    private boolean scrollable = true;

    public FlowLayoutManager() {
        // Built on the application context, with 3 spans per row.
        super(AppHolder.getAppContext(), 3);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolls only when both the flag and the grid allow it.
        return scrollable && super.canScrollVertically();
    }
}

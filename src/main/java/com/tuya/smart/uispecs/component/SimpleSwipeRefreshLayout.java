/*
 * A SwipeRefreshLayout that decides whether it can start a refresh from the scroll position of a
 * list set from outside, rather than from its own direct child.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** A pull-to-refresh layout that refreshes only when the given list is scrolled to its top. */
public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {
    private ViewGroup viewGroup;

    public SimpleSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean canChildScrollUp() {
        // canScrollVertically(-1) is true while the list can still move up, that is while it is
        // not at its top, and then no refresh starts. With no list set, the default check on the
        // child applies.
        return viewGroup != null ? viewGroup.canScrollVertically(-1) : super.canChildScrollUp();
    }
}

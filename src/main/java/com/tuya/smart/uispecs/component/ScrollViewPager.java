/*
 * A ViewPager that asks an optional IScrollManager before each touch and ignores paging gestures
 * while the manager says no.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose paging by touch its scroll manager may switch off. */
public class ScrollViewPager extends ViewPager {
    private IScrollManager scrollManager;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIScrollManager(IScrollManager scrollManager) {
        this.scrollManager = scrollManager;
    }

    private boolean scrollEnabled() {
        // With no manager set, paging stays on.
        return scrollManager == null || scrollManager.isScrollEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off, super is never called, so the pager neither intercepts nor handles
        // the touch, and its children keep it.
        return scrollEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled() && super.onTouchEvent(ev);
    }
}

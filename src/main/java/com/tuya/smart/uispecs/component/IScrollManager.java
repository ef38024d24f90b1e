package com.tuya.smart.uispecs.component;

/** Decides whether a ScrollViewPager may be paged by touch right now. */
public interface IScrollManager {
    /**
     * Asked on every touch event, so the answer can change in the middle of a gesture.
     */
    boolean isScrollEnabled();
}

package com.tuya.smart.uispecs.component.swipetoloadlayout;

/** Told when a SwipeToLoadLayout starts loading more. */
public interface OnLoadMoreListener {
    void a();
}

package com.tuya.smart.uispecs.component.recyclerView.swipe;

/** Fills the left and right swipe menus of the item at a position. */
public interface SwipeMenuCreator {
    /**
     * Called each time movement flags are asked for, with two fresh, empty menus.
     */
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position);
}

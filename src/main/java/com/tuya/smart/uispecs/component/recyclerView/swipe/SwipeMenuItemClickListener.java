package com.tuya.smart.uispecs.component.recyclerView.swipe;

import unnamed.SwipeMenuAction;

/** Told when the user picks a swipe menu action. */
public interface SwipeMenuItemClickListener {
    /**
     * When no listener is set, a swipe calls the action's closeMenu instead.
     */
    void onItemClick(SwipeMenuAction menuBridge);
}

package com.tuya.smart.uispecs.component.recyclerView.swipe;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeActionItem;

/** The actions one side of a swiped item offers. */
public class SwipeMenu {
    private final List<SwipeActionItem> items = new ArrayList<>();

    public void addMenuItem(SwipeActionItem item) {
        items.add(item);
    }

    public List<SwipeActionItem> getMenuItems() {
        // Returns the live list, so changes made by callers alter this menu.
        return items;
    }
}

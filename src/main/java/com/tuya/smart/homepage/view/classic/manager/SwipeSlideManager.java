/*
 * Recomputes the refresh permission on each header offset change and on each list scroll, then
 * passes the result to OnSwipeRefreshEnable. Refresh is enabled only when the stored header offset
 * is 0 and OnListStatusListener says the shown list is at its top. The header listener is
 * registered in the constructor. Scroll listeners have to be fetched and attached to each list by
 * the caller.
 */
package com.tuya.smart.homepage.view.classic.manager;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Allows pull-to-refresh only while the header is fully open and the shown room list is at its top:
 * it follows the header's offset and the lists' scrolling.
 */
public class SwipeSlideManager {

    public interface OnSwipeRefreshEnable {
        /**
         * Called on every recomputation, even when the value has not changed.
         */
        void onEnable(boolean enable);
    }

    public interface OnListStatusListener {
        /**
         * Asked on every update; the caller decides which list counts as shown.
         */
        boolean isListTop();
    }

    private final OnSwipeRefreshEnable refreshEnable;
    private final OnListStatusListener listStatus;
    /**
     * 0 means the header is fully expanded; any collapse gives a negative value. It starts at 0
     * before the first callback.
     */
    private int headerOffset;

    public SwipeSlideManager(View rootView, AppBarLayout appBarLayout, OnSwipeRefreshEnable refreshEnable,
                             OnListStatusListener listStatus) {
        this.refreshEnable = refreshEnable;
        this.listStatus = listStatus;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Stored before update() so the check reads the new offset.
                headerOffset = offset;
                update();
            }
        });
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        // Returns a new listener on each call; attach one to every room list.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                update();
            }
        };
    }

    private void update() {
        // Example: offset -40 disables refresh even at the list top; offset 0 with the list
        // scrolled down also disables it.
        refreshEnable.onEnable(headerOffset == 0 && listStatus.isListTop());
    }
}

/*
 * Calls onLoadMore on each downward scroll step while the last item is in view, for lists with a
 * LinearLayoutManager only.
 */
package com.tuya.smart.camera.uiview.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for more items when a list scrolled down shows its last item.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // dy > 0 skips upward scrolls and zero-offset calls. Other layout managers are ignored.
        if (dy > 0 && manager instanceof LinearLayoutManager) {
            LinearLayoutManager layout = (LinearLayoutManager) manager;
            // Can fire on several steps in a row.
            if (layout.findLastVisibleItemPosition() >= layout.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    public abstract void onLoadMore();
}

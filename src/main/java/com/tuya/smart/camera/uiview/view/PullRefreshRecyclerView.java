/*
 * Acts only when a drag starts: at the left end it sets refreshing and calls onRefresh, and at the
 * right end it calls onLoadMore.
 */
package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal list that asks for a refresh when dragged past its start, and for more when dragged past
 * its end; stopRefresh ends the refresh.
 */
public class PullRefreshRecyclerView extends RecyclerView {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnRefreshListener refreshListener;
    /**
     * While true, both refresh and load-more calls are blocked, so the owner must call stopRefresh
     * when its refresh ends.
     */
    private boolean refreshing;

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_DRAGGING || refreshListener == null || refreshing) {
                    return;
                }
                // False means the list already rests at its start. A list too short to scroll
                // counts as at its start, so it asks for a refresh, not for more.
                if (!canScrollHorizontally(-1)) {
                    refreshing = true;
                    refreshListener.onRefresh();
                } else if (!canScrollHorizontally(1)) {
                    refreshListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
    }
}

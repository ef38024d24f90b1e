/*
 * Touches pass through onInterceptTouchEvent, which records where each gesture starts and claims
 * it once the finger moves down past the touch slop while a pull is allowed. onTouchEvent then
 * moves the target by half the finger's travel and decides on release. Refresh ends only when the
 * caller calls setRefreshing(false), which slides the target back after the set delay. Loading
 * more starts only through setLoadingMore; no gesture here starts it.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

/**
 * Pull-to-refresh around a target view: a downward drag that starts while the target is at its top moves
 * the target down; released past the trigger distance, it starts refreshing and tells the listener.
 */
public class SwipeToLoadLayout extends FrameLayout {

    /**
     * The target moves half as far as the finger: a 200 px drag moves it 100 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    /**
     * 64 dp in pixels: 192 px at density 3, which at the drag rate takes a 384 px finger move.
     */
    private final float triggerDistance;
    private View targetView;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    /**
     * While true, canPull refuses new pulls.
     */
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int refreshCompleteDelay;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private int loadMoreCompleteDelay;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /** How long the finished state stays before the target moves back. */
    public void setRefreshCompleteDelayDuration(int duration) {
        this.refreshCompleteDelay = duration;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMoreCompleteDelayDuration(int duration) {
        this.loadMoreCompleteDelay = duration;
    }

    /** Starts loading more (telling the listener) or ends it. */
    public void setLoadingMore(boolean loadingMore) {
        // Only a change from false to true notifies, so repeated true calls do not start another
        // load.
        boolean start = loadingMore && !this.loadingMore;
        this.loadingMore = loadingMore;
        if (start && loadMoreListener != null) {
            loadMoreListener.a();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * true only sets the flag; it neither moves the target nor notifies the listener.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (!refreshing && targetView != null) {
            // Ending a refresh waits refreshCompleteDelay ms and then slides the target back to 0.
            targetView.animate().translationY(0).setStartDelay(refreshCompleteDelay).start();
        }
    }

    private boolean canPull() {
        // A pull needs refresh on, no refresh running, a target, and that target scrolled to its
        // top.
        return refreshEnabled && !refreshing && targetView != null && !canScrollUp(targetView);
    }

    private static boolean canScrollUp(View view) {
        return view.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move larger than the slop counts; an upward or small move leaves
                // the gesture to the children.
                if (!dragging && canPull() && event.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Reached when no child took the down. The layout keeps the gesture only if a pull
                // is possible.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && event.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamped at 0, so dragging back above the start point does not move the
                    // target up.
                    targetView.setTranslationY(Math.max(0, (event.getY() - downY) * DRAG_RATE));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancel never starts a refresh, even past the trigger distance.
                    if (targetView.getTranslationY() >= triggerDistance && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else {
                        // A short pull, or a cancel, slides the target back at once, with no
                        // delay.
                        targetView.animate().translationY(0).start();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}

/*
 * On each downward scroll, if loading more is enabled, no load is running and the activity still
 * exists, checks whether the last row is visible. If it is, it sets loading and calls onLoadMore.
 * Someone has to call setLoading(false) when the page arrives, or no further page is ever asked
 * for.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

/** Asks for the next page when the list is scrolled to its last row, once at a time. */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    private final WeakReference<Activity> activityRef;
    private boolean loadMoreEnabled;
    private boolean loading;

    public LoadMoreListener(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public abstract void onLoadMore();

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy <= 0 skips upward scrolls and the zero-distance call made after a layout pass.
        if (!loadMoreEnabled || loading || dy <= 0 || activityRef.get() == null) {
            return;
        }
        // The cast expects a LinearLayoutManager or a subclass such as GridLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // With 20 rows, the load starts once row 19 is visible.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            loading = true;
            onLoadMore();
        }
    }
}

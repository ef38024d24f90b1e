/*
 * Tracks whether a component is expanded and which view id it expands to, and round-trips both
 * values through a Bundle. Restoring an expanded state asks the anchor's CoordinatorLayout parent
 * to update the views that depend on the anchor.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewParent;

public final class ExpandableStateHelper {

    private View anchorView;
    private boolean expanded;
    @IdRes
    private int expandedComponentId;

    public boolean isExpanded() {
        return expanded;
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentId);
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        // Missing keys restore as collapsed with id 0, so an empty bundle gives the default state.
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentId = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            notifyAnchorChanged();
        }
    }

    public void setExpandedComponentId(@IdRes int expandedComponentId) {
        this.expandedComponentId = expandedComponentId;
    }

    @IdRes
    public int getExpandedComponentId() {
        return expandedComponentId;
    }

    private void notifyAnchorChanged() {
        ViewParent coordinatorLayout = anchorView.getParent();
        // Only a CoordinatorLayout parent is notified; with any other parent this does nothing.
        if (coordinatorLayout instanceof CoordinatorLayout) {
            ((CoordinatorLayout) coordinatorLayout).dispatchDependentViewsChanged(anchorView);
        }
    }
}

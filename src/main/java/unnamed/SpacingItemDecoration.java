/*
 * Adds spacing in pixels on the left, right and bottom of every item, and on the top of the first
 * item only. The gap between two rows is therefore one spacing, not two.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // With spacing 10, item 0 gets 10 on top, and each later item gets 0 on top plus the 10
        // below the item above it.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}

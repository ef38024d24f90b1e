/*
 * Reserves height pixels below every item through getItemOffsets, then in onDraw paints the
 * drawable into that gap, across the list's width minus its side padding. Both steps use the same
 * height, so the drawable exactly fills the reserved space.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws a drawable as the line under each item of a vertical list. */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int height;

    public ListDividerDecoration(Context context, int height, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, so the dividers follow the visible rows; the last item
        // gets one too.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds run from the child's bottom down by height: a child bottom of 120 with
            // height 2 gives 120 to 122.
            divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height);
            divider.draw(c);
        }
    }
}

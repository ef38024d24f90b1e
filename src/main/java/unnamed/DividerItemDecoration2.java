/*
 * Reserves a dividerSize gap after each RecyclerView item and draws the theme's listDivider
 * drawable into it. getItemOffsets opens the gap below items in a vertical list or to their right
 * in a horizontal one. onDraw then picks the draw method matching that orientation, and it paints
 * each visible child's gap with the divider and, when set, the paint.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * Holds a single attribute, so the divider is read back at index 0.
     */
    private static final int[] dividerAttrs = new int[]{android.R.attr.listDivider};
    private int orientation;
    private int dividerSize = 5;
    private Paint paint;

    public DividerItemDecoration2(Context context, int orientation) {


        // Later branches treat every non-vertical value as horizontal, so only these two constants
        // are accepted.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("");
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(dividerAttrs);
        divider = a.getDrawable(0);
        // Returns the TypedArray to the framework; divider stays null when the theme has no
        // listDivider, which both draw methods check.
        a.recycle();
    }


    @Override
    public void getItemOffsets(Rect outRects, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRects, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last one included, gets the gap below it.
            outRects.set(0, 0, 0, dividerSize);
        } else {
            outRects.set(0, 0, dividerSize, 0);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A vertical list is separated by horizontal lines, hence the crossed method names.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Here top and bottom are x bounds spanning the padded width, while right and left are y
        // bounds; for a child bottom of 100 and bottomMargin 4, the divider covers y 104 to 109.
        final int top = parent.getPaddingLeft();
        final int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int right = child.getBottom() + params.bottomMargin;
            final int left = right + dividerSize;
            if (divider != null) {
                divider.setBounds(top, right, bottom, left);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(top, right, bottom, left, paint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts past the right margin and runs the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }


}

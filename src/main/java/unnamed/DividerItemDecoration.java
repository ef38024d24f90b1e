/*
 * Draws a thin light-grey line below every visible RecyclerView child and reserves that line's
 * height under the first item only.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Computed once, when the class is first loaded, from the application context, so AppHolder
     * must already hold the application before the first instance is created.
     */
    private static final int dividerHeight = DensityUtils2.dip2px(AppHolder.getApplication(), 0.5f);
    private Paint dividerPaint;

    public DividerItemDecoration() {
        dividerPaint = new Paint();
        dividerPaint.setColor(0xFFF2F2F2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view without an adapter position gets -1 here and so receives no extra offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The line starts at the child's bottom edge plus its bottom margin and adds the
            // child's vertical translation, so it moves with items that are animating.
            int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }



}

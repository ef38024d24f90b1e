/*
 * Gives each RecyclerView item half the horizontal spacing on each side, so neighbouring items end
 * up about a full spacing apart. It also adds the vertical spacing above each item and nothing
 * below.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    //内部间距
    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * Takes vertical spacing first and horizontal second, the reverse of the field order.
     */
    public ItemSpacingDecoration(int verticalSpacing, int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        //设置左右间距
        outRect.left = horizontalSpacing / 2;
        outRect.right = horizontalSpacing/2;
        //第一行和第二行设置上间距
        if (pos == 0 || pos == 1) {
            outRect.top = verticalSpacing;
        } else {
            //非第一行和第二行的只设置上间距
            outRect.top = verticalSpacing;
        }
        outRect.bottom = 0;

    }
}

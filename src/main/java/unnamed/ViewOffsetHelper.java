/*
 * Moves a view by top and left offsets measured from its last captured layout position, shifting
 * it only by the difference from where it currently sits.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewOffsetHelper {

        private final View view;

        private int layoutTop;
        private int layoutLeft;
        private int topOffset;
        private int leftOffset;

        public ViewOffsetHelper(View view) {
            this.view = view;
        }

        /**
         * Must run once the view's layout position is set, since the current top and left become
         * the base. The stored offsets are then reapplied.
         */
        public void captureOffsets() {
            this.layoutTop = view.getTop();
            this.layoutLeft = view.getLeft();
            applyOffsets();
        }

        private void applyOffsets() {
            // The shift is the wanted offset minus the current displacement: with layoutTop 100,
            // the top at 110 and topOffset 25, the view moves by 15 to 125.
            ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
            ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));
        }

        /**
         * Returns true only when the offset changed and was applied; an equal value causes no
         * move.
         */
        public boolean setTopOffset(int offset) {
            if (topOffset != offset) {
                topOffset = offset;
                applyOffsets();
                return true;
            }
            return false;
        }

        public boolean setLeftOffset(int offset) {
            if (leftOffset != offset) {
                leftOffset = offset;
                applyOffsets();
                return true;
            }
            return false;
        }

    public int getTopOffset() {
        return topOffset;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

}

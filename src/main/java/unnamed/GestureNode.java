/*
 * Holds one grid cell's pixel bounds, its ImageView and its number. contains() tests a touch point
 * against the bounds. setHighLighted records the state and swaps the cell's background between the
 * pressed and normal drawables.
 */
package unnamed;

import android.widget.ImageView;

/** One cell of the gesture-password grid: its bounds, its image and its number (1-9). */
public class GestureNode {
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;
    private final ImageView view;
    private final int num;
    private boolean highLighted;

    public GestureNode(int left, int right, int top, int bottom, ImageView view, int num) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.view = view;
        this.num = num;
    }

    public boolean contains(float x, float y) {
        // Left and top edges count as inside and right and bottom as outside, so a point on the
        // edge two neighbours share falls in just one cell.
        return x >= left && x < right && y >= top && y < bottom;
    }

    public int getCenterX() {
        // Integer division rounds down: bounds 0 and 101 give a centre of 50.
        return (left + right) / 2;
    }

    public int getCenterY() {
        return (top + bottom) / 2;
    }

    public int getNum() {
        return num;
    }

    public boolean isHighLighted() {
        return highLighted;
    }

    public void setHighLighted(boolean highLighted) {
        this.highLighted = highLighted;
        view.setBackgroundResource(highLighted ? R.drawable.personal_gesture_node_pressed : R.drawable.personal_gesture_node_normal);
    }
}

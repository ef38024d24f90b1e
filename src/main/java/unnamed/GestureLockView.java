/*
 * Lays out a 3×3 grid of node images for a gesture password and pairs it with a Drawl view that
 * receives the node list and the callback. The grid side is five sixths of the screen width, split
 * into three cells, and each node is inset by a sixth of a cell on every side. initNodes records
 * that geometry in the GestureNode bounds, and onLayout applies the same formula to the child
 * views. setParentView attaches both views to a parent, while reset and restore are passed on to
 * Drawl.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tuya.smart.personal.base.gesturePassword.view.Drawl;

import java.util.ArrayList;
import java.util.List;

public class GestureLockView extends ViewGroup {

    private int size;
    private int cellSize;
    private List<GestureNode> nodes;
    private Drawl drawView;
    private Context context;

    public GestureLockView(Context context, Drawl.GestureCallBack cb) {
        super(context);
        this.size = DensityUtils2.getScreenWidth(context);
        // For a screen width of 1080, size is 900 and cellSize is 300, so the first node spans 50
        // to 250 on both axes.
        this.size = this.size - this.size / 6;
        this.cellSize = this.size / 3;
        nodes = new ArrayList<GestureNode>();
        this.context = context;
        // The nodes must exist before Drawl is built, because Drawl receives the filled list.
        initNodes();
        drawView = new Drawl(context, nodes, cb);
    }

    private void initNodes() {
        int i = 0;
        while (i < 9) {
            ImageView iv = new ImageView(context);
            iv.setContentDescription(getContext().getString(R.string.auto_test_gesture_password_button));
            iv.setBackgroundResource(R.drawable.personal_gesture_node_normal);
            addView(iv);
            int x = i % 3;
            int y = i / 3;
            int left = x * cellSize + cellSize / 6;
            int top = y * cellSize + cellSize / 6;
            int right = x * cellSize + cellSize - cellSize / 6;
            int bottom = y * cellSize + cellSize - cellSize / 6;
            // ++i advances the loop and numbers the nodes from 1
            GestureNode node = new GestureNode(left, right, top, bottom, iv, ++i);
            nodes.add(node);
        }
    }

    public void setParentView(ViewGroup layout) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        setLayoutParams(params);
        drawView.setLayoutParams(params);
        // Drawl is added before this grid, so the grid is drawn above it in the parent.
        layout.addView(drawView);
        layout.addView(this);
    }

    public void reset() {
        drawView.reset();
    }

    public void restore() {
        drawView.restore();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child index i sits in column i%3 and row i/3, which matches the bounds stored for
            // node i+1 in initNodes.
            int x = i % 3;
            int y = i / 3;
            View child = getChildAt(i);
            child.layout(x * cellSize + cellSize / 6, y * cellSize + cellSize / 6, x * cellSize + cellSize - cellSize / 6, y * cellSize + cellSize - cellSize / 6);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}

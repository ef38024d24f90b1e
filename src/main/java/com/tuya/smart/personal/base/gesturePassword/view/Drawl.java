/*
 * Works as a transparent layer over the gesture nodes. Touch events light each node under the
 * finger and add it once to an ordered path. When the finger lifts, the nodes' numbers are joined
 * and passed to the callback. onDraw draws that path plus a trailing line to the finger.
 */
package com.tuya.smart.personal.base.gesturePassword.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.GestureNode;

/** The overlay of the gesture-password pad: follows the finger, links the nodes it crosses and reports their numbers. */
public class Drawl extends View {

    public interface GestureCallBack {
        void onGestureCodeInput(String inputCode);
    }

    private final List<GestureNode> nodes;
    private final GestureCallBack callBack;
    /**
     * Nodes in the order they were crossed, which is also the order of the digits in the reported
     * code.
     */
    private final List<GestureNode> passed = new ArrayList<GestureNode>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fingerX;
    private float fingerY;

    public Drawl(Context context, List<GestureNode> nodes, GestureCallBack callBack) {
        super(context);
        this.nodes = nodes;
        this.callBack = callBack;
        paint.setColor(Color.rgb(255, 90, 40));
        paint.setStrokeWidth(8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through to ACTION_MOVE so that the node under the first touch lights up
                // too.
                reset();
            case MotionEvent.ACTION_MOVE:
                for (GestureNode node : nodes) {
                    // The highlighted check adds each node at most once per gesture.
                    if (!node.isHighLighted() && node.contains(fingerX, fingerY)) {
                        node.setHighLighted(true);
                        passed.add(node);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!passed.isEmpty() && callBack != null) {
                    StringBuilder code = new StringBuilder();
                    // For example, crossing the nodes numbered 1, 5 and 9 gives "159".
                    for (GestureNode node : passed) {
                        code.append(node.getNum());
                    }
                    callBack.onGestureCodeInput(code.toString());
                }
                // A negative x marks the finger as lifted, so onDraw leaves out the trailing line;
                // the path stays lit until the next touch or reset.
                fingerX = -1;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move and up events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < passed.size(); i++) {
            canvas.drawLine(passed.get(i - 1).getCenterX(), passed.get(i - 1).getCenterY(),
                    passed.get(i).getCenterX(), passed.get(i).getCenterY(), paint);
        }
        // Drawn only while the finger is down and at least one node has been crossed.
        if (!passed.isEmpty() && fingerX >= 0) {
            GestureNode last = passed.get(passed.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), fingerX, fingerY, paint);
        }
    }

    /** Clears the drawn path and the lit nodes. */
    public void reset() {
        for (GestureNode node : passed) {
            node.setHighLighted(false);
        }
        passed.clear();
        invalidate();
    }

    /** Puts the pad back to its first state after a result has been shown. */
    public void restore() {
        // Only clears the path and the lit nodes, just as reset does.
        reset();
    }
}

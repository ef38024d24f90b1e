/*
 * Turns touches into map gestures for a group of MapLayer children. Each drag or pinch step
 * becomes a small delta matrix that is applied to every registered layer, so their matrices stay
 * in step. Taps go to the ActionListener, and a single tap is reported only after a double tap has
 * been ruled out.
 */
package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Holds a map's layers and moves them together on pinch and drag; reports single and double taps. */
public class ScaleLayout extends FrameLayout {

    public interface ActionListener {
        void onSingleClick(float x, float y);

        void onDoubleClick();
    }

    /**
     * Only layers added through addLayer move; being a child view is not enough.
     */
    private final List<MapLayer> layers = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ActionListener actionListener;
    private float maxScale = 4f;
    private float initScale = 1f;
    /**
     * Zoom level built up from pinch steps; each step applies only the ratio to the previous
     * level.
     */
    private float scale = 1f;

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (actionListener != null) {
                    actionListener.onSingleClick(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only the level is reset here. The layers' matrices stay as they are unless the
                // listener resets them.
                scale = 1f;
                if (actionListener != null) {
                    actionListener.onDoubleClick();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Matrix delta = new Matrix();
                delta.setTranslate(-distanceX, -distanceY);
                apply(delta);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The lower bound is the smaller of 1 and initScale. Example: initScale 0.5 allows
                // zooming out to 0.5, while initScale 2 still allows 1. With maxScale 4, scale 3
                // and a factor of 2 give 4.
                float target = Math.max(Math.min(1f, initScale), Math.min(maxScale, scale * detector.getScaleFactor()));
                Matrix delta = new Matrix();
                delta.setScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                scale = target;
                apply(delta);
                return true;
            }
        });
    }

    public void addLayer(MapLayer layer) {
        layers.add(layer);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * Also sets the current level to this value.
     */
    public void setInitScale(float initScale) {
        this.initScale = initScale;
        this.scale = initScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees each event first, but both always see it. Returning true makes
        // the gesture's later events arrive here.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void apply(Matrix delta) {
        for (MapLayer layer : layers) {
            layer.applyMatrix(delta);
        }
    }
}

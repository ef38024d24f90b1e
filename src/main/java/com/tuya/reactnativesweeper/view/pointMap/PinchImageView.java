/*
 * Shows an image through its own matrix, which a pinch scales about the fingers' focus and a drag
 * translates. After every gesture step the matrix is nudged so that the box set by setDataBounds,
 * given in image coordinates, never leaves the view completely.
 */
package com.tuya.reactnativesweeper.view.pointMap;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An image that zooms with a pinch (up to a maximum) and drags, keeping the data's box in sight. */
public class PinchImageView extends ImageView {
    private final Matrix imageMatrix = new Matrix();
    private final RectF dataBounds = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float maxScale = 4f;
    /**
     * Zoom level the matrix currently holds; pinches keep it between 1 and maxScale.
     */
    private float scale = 1f;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                imageMatrix.postTranslate(-distanceX, -distanceY);
                keepDataInSight();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at scale 2, a pinch factor of 3 with maxScale 4 gives a target of 4, so
                // the matrix is scaled by 4 / 2 = 2 around the focus.
                float target = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
                imageMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                scale = target;
                keepDataInSight();
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * The arguments come in left, right, top, bottom order, not in RectF's left, top, right,
     * bottom order.
     */
    public void setDataBounds(float left, float right, float top, float bottom) {
        dataBounds.set(left, top, right, bottom);
    }

    /** Zooms to the scale with the image point x, y in the middle of the view. */
    public void zoomTo(float scale, float x, float y) {
        // Replaces the matrix outright; only the upper bound is applied here.
        this.scale = Math.min(scale, maxScale);
        imageMatrix.setScale(this.scale, this.scale);
        imageMatrix.postTranslate(getWidth() / 2f - x * this.scale, getHeight() / 2f - y * this.scale);
        setImageMatrix(imageMatrix);
    }

    private void keepDataInSight() {
        RectF box = new RectF();
        imageMatrix.mapRect(box, dataBounds);
        // Moves the box back only when it is wholly outside the view. For example, a right edge at
        // -50 gives dx = 50, so that edge sits on the view's left side. A box partly in view is
        // left alone.
        float dx = box.right < 0 ? -box.right : box.left > getWidth() ? getWidth() - box.left : 0;
        float dy = box.bottom < 0 ? -box.bottom : box.top > getHeight() ? getHeight() - box.top : 0;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the gesture's later events
        // coming here.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}

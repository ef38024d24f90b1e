package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/** One layer of a sweeper map inside a ScaleLayout: it draws through its matrix, which follows pinch and drag. */
public abstract class MapLayer extends View {
    protected final Matrix matrix = new Matrix();

    public MapLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyMatrix(Matrix delta) {
        // postConcat applies delta after the existing transform, so deltas are in view pixels and
        // add up.
        matrix.postConcat(delta);
        invalidate();
    }

    /** A point in view pixels, taken back to this layer's own coordinates. */
    protected PointF toLayer(PointF viewPoint) {
        Matrix inverse = new Matrix();
        // If matrix cannot be inverted, inverse stays identity and the point comes back unchanged.
        matrix.invert(inverse);
        float[] xy = {viewPoint.x, viewPoint.y};
        inverse.mapPoints(xy);
        return new PointF(xy[0], xy[1]);
    }
}

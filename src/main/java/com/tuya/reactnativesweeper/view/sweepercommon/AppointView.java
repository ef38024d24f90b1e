package com.tuya.reactnativesweeper.view.sweepercommon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;

/** The layer that shows the appointed spot (where the robot is sent) with its icon. */
public class AppointView extends MapLayer {
    private PointF point;
    private Bitmap icon;

    public AppointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the icon at a point in view pixels, or nothing for a null point. */
    public void setAppoint(PointF viewPoint, Bitmap icon) {
        // Kept in layer coordinates so that later pinch and drag, applied to matrix, move the icon
        // with the map.
        this.point = viewPoint == null ? null : toLayer(viewPoint);
        this.icon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (point == null || icon == null) {
            return;
        }
        float[] xy = {point.x, point.y};
        matrix.mapPoints(xy);
        // The icon is centred on the point at its own pixel size.
        canvas.drawBitmap(icon, xy[0] - icon.getWidth() / 2f, xy[1] - icon.getHeight() / 2f, null);
    }
}

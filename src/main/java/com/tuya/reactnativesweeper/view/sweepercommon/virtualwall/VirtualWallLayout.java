/*
 * Draws virtual walls as stroked polylines. setWalls rebuilds one Path from all walls and sets the
 * stroke colour and width; onDraw maps that path through the layer's matrix and strokes the
 * result.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.virtualwall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.tuya.reactnativesweeper.view.sweepercommon.MapLayer;

import java.util.List;

/** The layer of virtual walls: lines the robot must not cross. */
public class VirtualWallLayout extends MapLayer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path walls = new Path();

    public VirtualWallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Replaces the walls; each wall's points are in view pixels. */
    public void setWalls(List<List<PointF>> list, String color, float width) {
        walls.reset();
        for (List<PointF> wall : list) {
            for (int i = 0; i < wall.size(); i++) {
                PointF point = toLayer(wall.get(i));
                // Each wall's first point opens a new contour, so separate walls are never joined;
                // a one-point wall adds only a moveTo.
                if (i == 0) {
                    walls.moveTo(point.x, point.y);
                } else {
                    walls.lineTo(point.x, point.y);
                }
            }
        }
        // Color.parseColor throws IllegalArgumentException for an unknown colour string, after the
        // walls have already been rebuilt.
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Transforming the path rather than the canvas keeps the stroke width in view pixels at
        // any zoom.
        Path path = new Path();
        walls.transform(matrix, path);
        canvas.drawPath(path, paint);
    }
}

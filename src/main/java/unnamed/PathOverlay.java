/*
 * Builds a closed polygon from a point list and draws it through its own matrix as a dashed white
 * outline with a filled interior. The same matrix maps single corners and the bounding box into
 * view coordinates. measureSize instead reports the size under any matrix it is given. The corner
 * getters index points directly, so each needs more points than its index.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import com.facebook.react.uimanager.PixelUtil;

import java.util.List;

public class PathOverlay {


    private List<PointF> points;

    private Path path;

    private Matrix matrix;

    private Paint strokePaint;

    private Paint fillPaint;

    public PathOverlay() {
        matrix = new Matrix();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));
        strokePaint.setPathEffect(new DashPathEffect(new float[]{10, 5, 10, 5}, 0));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setPoints(List<PointF> points) {
        // The list is stored even when empty, but the path is rebuilt only for a non-empty list,
        // so an empty list leaves the previous path drawn.
        this.points = points;
        if (CollectionUtils.isNullOrEmpty(points)) {
            return;
        }
        path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                // On a fresh Path, setLastPoint serves as the starting moveTo; close then joins
                // the last point back to the first.
                path.setLastPoint(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        path.close();
    }

    public void setFillColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }
        fillPaint.setColor(Color.parseColor(colorStr));
    }

    public void draw(Canvas canvas) {
        if (path == null) {
            return;
        }

        Path tempPath = new Path();
        path.transform(matrix, tempPath);

        // The fill is painted after the outline, so it covers the inner half of the dashed stroke.
        canvas.drawPath(tempPath, strokePaint);
        canvas.drawPath(tempPath, fillPaint);

    }


    public PointF getPoint0() {
        float[] mapPoint = new float[2];
        PointF point = points.get(0);
        matrix.mapPoints(mapPoint, new float[]{point.x, point.y});
        return new PointF(mapPoint[0], mapPoint[1]);
    }

    public PointF getPoint1() {
        float[] mapPoint = new float[2];
        PointF point = points.get(1);
        matrix.mapPoints(mapPoint, new float[]{point.x, point.y});
        return new PointF(mapPoint[0], mapPoint[1]);
    }

    public PointF getPoint2() {
        float[] mapPoint = new float[2];
        PointF point = points.get(2);
        matrix.mapPoints(mapPoint, new float[]{point.x, point.y});
        return new PointF(mapPoint[0], mapPoint[1]);
    }

    public PointF getPoint3() {
        float[] mapPoint = new float[2];
        PointF point = points.get(3);
        matrix.mapPoints(mapPoint, new float[]{point.x, point.y});
        return new PointF(mapPoint[0], mapPoint[1]);
    }

    /**
     * Treats points 0 and 2 as opposite corners. Mapping (0,0) and (10,5) through a 2x scale gives
     * width 20 and height 10. Either value is negative if point 2 lies left of or above point 0.
     */
    public Pair<Float, Float> measureSize(Matrix m) {

        float[] who = new float[4];

        PointF point0 = points.get(0);
        PointF point2 = points.get(2);
        m.mapPoints(who, new float[]{point0.x, point0.y, point2.x, point2.y});

        return Pair.create(who[2] - who[0], who[3] - who[1]);
    }

    public float getOffsetX(MotionEvent event, PointF point) {
        return event.getX(0) - point.x;
    }

    public float getOffsetY(MotionEvent event, PointF point) {
        return event.getY(0) - point.y;
    }

    public RectF getBounds() {
        Path tempPath = new Path();
        // Requires setPoints to have built a path first.
        path.transform(matrix, tempPath);
        RectF rectF = new RectF();
        tempPath.computeBounds(rectF, true);
        return rectF;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Stores the given instance rather than a copy, and getMatrix returns it, so later changes to
     * that Matrix move the overlay.
     */
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
}

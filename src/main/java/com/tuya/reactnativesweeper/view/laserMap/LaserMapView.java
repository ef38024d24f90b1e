/*
 * Draws a laser robot's map in layers over one bitmap: the map image, the dashed planned path, the
 * cleaned path, then the pile and robot icons. Drawing goes through two matrices. The first is
 * fit, computed once per view size or map change so the bitmap fits and is centred in the view. It
 * is followed by the inherited user matrix from pinch and drag. Paths and icon positions are in
 * map coordinates and are offset by origin before those matrices apply. The listener hears
 * onMapInit each time a fit is computed and onMapRefresh when a computed fit is thrown away.
 */
package com.tuya.reactnativesweeper.view.laserMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tuya.reactnativesweeper.anim.MatrixAnimator;
import com.tuya.reactnativesweeper.view.sweepercommon.MapLayer;

import java.util.List;

/**
 * A laser robot's map: the map bitmap fitted into the view, the cleaned path, the planned path, the robot and
 * the charging pile. Map coordinates are bitmap pixels counted from the map's origin.
 */
public class LaserMapView extends MapLayer {
    /**
     * Maps bitmap pixels to view pixels before any user zoom; it is valid only while init is true.
     */
    private final Matrix fit = new Matrix();
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint planPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path planPath = new Path();
    private LaserMapListener listener;
    private Bitmap map;
    private int mapWidth;
    private int mapHeight;
    /**
     * Offset added to every map coordinate to reach bitmap pixels.
     */
    private PointF origin = new PointF();
    private float preScale = 1f;
    /**
     * True once fit matches the current view size and map; cleared when either one changes.
     */
    private boolean init;
    /**
     * Last point of the cleaned path; the robot icon is drawn there.
     */
    private PointF current;
    private Bitmap currentIcon;
    private Bitmap pileIcon;
    private PointF pilePosition;

    public LaserMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setColor(Color.WHITE);
        // The plan paint copies the path paint as it stands now (white, round joins), then dashes
        // 10 px on and 5 px off. Later colour or width changes to one paint do not reach the
        // other.
        planPaint.set(pathPaint);
        planPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
    }

    public void setListener(LaserMapListener listener) {
        this.listener = listener;
    }

    public float getPreScale() {
        return preScale;
    }

    public boolean isInit() {
        return init;
    }

    public Matrix getCurrentImageMatrix() {
        return matrix;
    }

    /** Animates the user's zoom and drag back to the fitted map. */
    public void reset(final MatrixAnimator.AnimationListener animationListener) {
        // Animates the user matrix to identity, which leaves only fit, and redraws on each frame
        // before forwarding it.
        new MatrixAnimator(matrix, new Matrix(), new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix animMatrix) {
                matrix.set(animMatrix);
                invalidate();
                animationListener.onAnimationUpdate(animMatrix);
            }

            @Override
            public void onAnimationEnd() {
                animationListener.onAnimationEnd();
            }
        }).start();
    }

    public void drawMap(Bitmap bitmap, int width, int height, PointF origin) {
        // Only a change of size or origin discards the fit; a new bitmap with the same size and
        // origin keeps the current fit.
        boolean moved = width != mapWidth || height != mapHeight || !origin.equals(this.origin);
        map = bitmap;
        mapWidth = width;
        mapHeight = height;
        this.origin = origin;
        if (moved && init) {
            init = false;
            if (listener != null) {
                listener.onMapRefresh();
            }
        }
        // Recomputes the fit only when init was cleared above or no fit has been computed yet.
        fitMap();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size always discards the fit, but the owner hears onMapRefresh only if a fit
        // existed.
        if (init && listener != null) {
            listener.onMapRefresh();
        }
        init = false;
        fitMap();
    }

    private void fitMap() {
        if (init || map == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Computes a uniform scale that fits the whole map, then the offsets that centre it.
        // Example: a 1080x1920 view and a 400x800 map give min(2.7, 2.4) = 2.4, a 960x1920 image,
        // and offsets of 60 and 0.
        preScale = Math.min(getWidth() / (float) mapWidth, getHeight() / (float) mapHeight);
        fit.setScale(preScale, preScale);
        fit.postTranslate((getWidth() - mapWidth * preScale) / 2, (getHeight() - mapHeight * preScale) / 2);
        init = true;
        if (listener != null) {
            listener.onMapInit();
        }
    }

    /**
     * postConcat places the user matrix after fit, so pinch and drag act in view pixels.
     */
    private Matrix toViewMatrix() {
        Matrix all = new Matrix(fit);
        all.postConcat(matrix);
        return all;
    }

    public PointF calculateInView(PointF point) {
        // Map to view is: add origin, then apply fit, then the user matrix. calculateXYInMap
        // undoes these steps in reverse order.
        float[] xy = {origin.x + point.x, origin.y + point.y};
        toViewMatrix().mapPoints(xy);
        return new PointF(xy[0], xy[1]);
    }

    public PointF calculateXYInMap(PointF point) {
        Matrix inverse = new Matrix();
        toViewMatrix().invert(inverse);
        float[] xy = {point.x, point.y};
        inverse.mapPoints(xy);
        return new PointF(xy[0] - origin.x, xy[1] - origin.y);
    }

    public void setPathWidth(float width) {
        pathPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setPathColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            pathPaint.setColor(Color.parseColor(color));
            invalidate();
        }
    }

    public void setPathList(List<PointF> points) {
        path.reset();
        current = null;
        for (PointF point : points) {
            lineTo(path, point.x, point.y, current == null);
            current = point;
        }
        invalidate();
    }

    /** The path point by point; with model set, a point marked skip starts a new line. */
    public void setPathList(List<LaserPoint> points, boolean model) {
        path.reset();
        current = null;
        for (LaserPoint point : points) {
            // The first point always starts the line. With model set, a skip value of 1 lifts the
            // pen, so no segment is drawn to that point.
            lineTo(path, point.getX(), point.getY(), current == null || (model && point.getSkip() == 1));
            current = new PointF(point.getX(), point.getY());
        }
        invalidate();
    }

    public void setPlanPathWidth(float width) {
        planPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setPlanPathColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            planPaint.setColor(Color.parseColor(color));
            invalidate();
        }
    }

    public void setPlanPathList(List<PointF> points) {
        planPath.reset();
        for (int i = 0; i < points.size(); i++) {
            lineTo(planPath, points.get(i).x, points.get(i).y, i == 0);
        }
        invalidate();
    }

    private void lineTo(Path target, float x, float y, boolean move) {
        if (move) {
            target.moveTo(x, y);
        } else {
            target.lineTo(x, y);
        }
    }

    public void setCurrentPointIcon(Bitmap icon) {
        currentIcon = icon;
        // postInvalidate, unlike invalidate, may be called off the UI thread.
        postInvalidate();
    }

    public void setPileIcon(Bitmap icon) {
        pileIcon = icon;
        postInvalidate();
    }

    public void setPilePosition(PointF position) {
        pilePosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a fit exists, which also means map has been set.
        if (!init) {
            return;
        }
        Matrix all = toViewMatrix();
        canvas.drawBitmap(map, all, null);
        // Paths are in map coordinates, so origin is applied first and the paths then follow the
        // bitmap.
        all.preTranslate(origin.x, origin.y);
        Path viewPath = new Path();
        planPath.transform(all, viewPath);
        canvas.drawPath(viewPath, planPaint);
        viewPath = new Path();
        path.transform(all, viewPath);
        canvas.drawPath(viewPath, pathPaint);
        drawIcon(canvas, pileIcon, pilePosition);
        drawIcon(canvas, currentIcon, current);
    }

    private void drawIcon(Canvas canvas, Bitmap icon, PointF position) {
        if (icon == null || position == null) {
            return;
        }
        PointF center = calculateInView(position);
        canvas.drawBitmap(icon, center.x - icon.getWidth() / 2f, center.y - icon.getHeight() / 2f, null);
    }
}

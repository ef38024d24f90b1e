/*
 * Draws a vision robot's map from cell-unit data and converts points between cells and view
 * pixels. Cells, path points and icon positions stay in cell units; each draw scales them by dia
 * and then by the shared pan/zoom matrix, which animateMatrix moves frame by frame. Nothing is
 * drawn until setRadius gives dia a positive value, and the init listener fires once, as soon as
 * dia is positive and the cell list is non-empty.
 */
package com.tuya.reactnativesweeper.view.visionmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.tuya.reactnativesweeper.anim.MatrixAnimator;
import com.tuya.reactnativesweeper.view.sweepercommon.MapLayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapLayer;
import unnamed.PathLayer;
import unnamed.PointData;

/**
 * A vision (gyro) robot's map: coloured grid cells, the cleaned-area outline, the path, and the robot, pile and
 * start icons. Map coordinates are cells; a cell is one diameter (twice the radius) wide.
 */
public class VisionMapView extends MapLayer {

    /**
     * Called by checkInit at most once in the life of the view.
     */
    public interface MapInitListener {
        void onMapInit();
    }

    private final Paint cellPaint = new Paint();
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PathLayer historyLayer = new PathLayer();
    private final BitmapLayer currentLayer = new BitmapLayer();
    private final BitmapLayer pileLayer = new BitmapLayer();
    private final BitmapLayer initPointLayer = new BitmapLayer();
    private MapInitListener mapInitListener;
    /**
     * Cell width in map units, twice the radius; zero until setRadius, and onDraw draws nothing
     * while it is zero or less.
     */
    private float dia;
    /**
     * Latch: once set it is never cleared, so later data never fires the listener again.
     */
    private boolean mapInit;
    private List<PointData> cells = new ArrayList<>();
    private List<PointData> pathList = new ArrayList<>();

    public VisionMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMapInitListener(MapInitListener mapInitListener) {
        this.mapInitListener = mapInitListener;
    }

    public float getPreScale() {
        return dia;
    }

    /**
     * Returns the view's own matrix object, so a caller that changes it moves the map.
     */
    public Matrix getOutMatrix() {
        return matrix;
    }

    /**
     * Cell to view: scale by dia, then apply the matrix; with dia 10 and an identity matrix, cell
     * (3, 4) maps to (30, 40).
     */
    public PointF calculateInView(PointF point) {
        float[] xy = {point.x * dia, point.y * dia};
        matrix.mapPoints(xy);
        return new PointF(xy[0], xy[1]);
    }

    /**
     * View to cell, the inverse of calculateInView; if the matrix cannot be inverted,
     * Matrix.invert leaves inverse as identity, so only the division by dia applies, and dia 0
     * yields infinite or NaN values.
     */
    public PointF calculateXYInMap(PointF point) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] xy = {point.x, point.y};
        inverse.mapPoints(xy);
        return new PointF(xy[0] / dia, xy[1] / dia);
    }

    public void animateReset(MatrixAnimator.AnimationListener listener) {
        animateMatrix(new Matrix(), listener);
    }

    /**
     * The animation starts from the current matrix; listener is called without a null check, so it
     * must not be null.
     */
    public void animateMatrix(Matrix target, final MatrixAnimator.AnimationListener listener) {
        new MatrixAnimator(matrix, target, new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix animMatrix) {
                // Copies each frame into matrix so drawing and both coordinate conversions follow
                // the animation.
                matrix.set(animMatrix);
                invalidate();
                listener.onAnimationUpdate(animMatrix);
            }

            @Override
            public void onAnimationEnd() {
                listener.onAnimationEnd();
            }
        }).start();
    }

    public void setRadius(float radius) {
        dia = radius * 2;
        historyLayer.setAlpha(1);
        currentLayer.setAlpha(dia);
        pileLayer.setAlpha(dia);
        initPointLayer.setAlpha(dia);
        checkInit();
    }

    public void setGlobalData(List<PointData> list) {
        cells = list;
        checkInit();
    }

    private void checkInit() {
        invalidate();
        // Fires from whichever of setRadius or setGlobalData supplies the last missing piece; a
        // listener set after that moment is never called, because mapInit is already true.
        if (!mapInit && dia > 0 && !cells.isEmpty()) {
            mapInit = true;
            if (mapInitListener != null) {
                mapInitListener.onMapInit();
            }
        }
    }

    public void setHistoryPath(Path path) {
        historyLayer.setPath(path);
        invalidate();
    }

    public void setHistoryColor(String color) {
        historyLayer.setColor(color);
        invalidate();
    }

    public void setHistoryWidth(float width) {
        historyLayer.setStrokeWidth(width);
        invalidate();
    }

    public void setPathWidth(float width) {
        pathPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setPathList(List<PointData> list) {
        pathList = list;
        // The last path point is taken as the robot's position; an empty list passes null.
        currentLayer.setPoint(list.isEmpty() ? null : list.get(list.size() - 1));
        invalidate();
    }

    public void setCurrentIcon(Bitmap icon) {
        currentLayer.setBitmap(icon);
        invalidate();
    }

    public void setPileIcon(Bitmap icon) {
        pileLayer.setBitmap(icon);
        invalidate();
    }

    public void setPilePosition(PointF position) {
        pileLayer.setPoint(toCell(position));
        invalidate();
    }

    public void setInitPointIcon(Bitmap icon) {
        initPointLayer.setBitmap(icon);
        invalidate();
    }

    public void setInitPointPosition(PointF position) {
        initPointLayer.setPoint(toCell(position));
        invalidate();
    }

    private static PointData toCell(PointF position) {
        // Casting truncates toward zero: (2.7, -1.5) becomes cell (2, -1).
        return position == null ? null : new PointData((int) position.x, (int) position.y, null);
    }

    private static int color(String color) {
        // Null or "transparent" gives a transparent colour; any other string is trimmed and
        // parsed, and parseColor throws IllegalArgumentException on an unknown one.
        return color == null || "transparent".equals(color) ? Color.TRANSPARENT : Color.parseColor(color.trim());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dia <= 0) {
            return;
        }
        // Cells are drawn on a canvas concatenated with the matrix so they scale with zoom;
        // restore returns the plain canvas for the layers after, which are handed the matrix
        // instead.
        canvas.save();
        canvas.concat(matrix);
        // Each cell is a square centred on its point: with dia 10, cell (3, 4) covers x 25 to 35
        // and y 35 to 45.
        float half = dia / 2;
        for (PointData cell : cells) {
            cellPaint.setColor(color(cell.getColor()));
            canvas.drawRect(cell.getX() * dia - half, cell.getY() * dia - half,
                    cell.getX() * dia + half, cell.getY() * dia + half, cellPaint);
        }
        canvas.restore();
        historyLayer.draw(canvas, matrix);
        float[] line = new float[4];
        // Segment i runs from point i-1 to point i and takes point i's colour, so the first
        // point's colour is never used and fewer than two points draw no line.
        for (int i = 1; i < pathList.size(); i++) {
            line[0] = pathList.get(i - 1).getX() * dia;
            line[1] = pathList.get(i - 1).getY() * dia;
            line[2] = pathList.get(i).getX() * dia;
            line[3] = pathList.get(i).getY() * dia;
            // Mapped to view pixels before drawing, so the line width does not grow with zoom.
            matrix.mapPoints(line);
            pathPaint.setColor(color(pathList.get(i).getColor()));
            canvas.drawLine(line[0], line[1], line[2], line[3], pathPaint);
        }
        // Draw order puts the start icon lowest and the current-position icon on top.
        initPointLayer.draw(canvas, matrix);
        pileLayer.draw(canvas, matrix);
        currentLayer.draw(canvas, matrix);
    }
}

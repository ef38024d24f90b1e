/*
 * Draws a point-grid map into four equally sized bitmap layers (outlines, points, charging-pile
 * icon, marker icon) stacked in a LayerDrawable and shown by a zoomable PinchImageView. Grid
 * coordinates become pixels by multiplying by the cell size radius * 2 + space. drawPoints clears
 * and repaints the point and outline layers, sets the data bounds, optionally fills small contours
 * found by PointJniUtil, attaches the layer stack, tries the one-time zoom and redraws both icons.
 * The style setters only store values that the next drawPoints reads, while the width and height
 * setters rebuild every layer.
 */
package com.tuya.reactnativesweeper.view.pointMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panel.reactnative.view.pointMap.ContoursResult;
import com.tuya.smart.panel.reactnative.view.pointMap.PathInfo;
import com.tuya.smart.panel.reactnative.view.pointMap.PointJniUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapResources;
import unnamed.PointData;

public class TYRCTPointMap extends RelativeLayout {
    private static final String TAG = "TYRCTPointMap";
    private PinchImageView pinchImageView;
    private Paint pointPaint = new Paint();
    private Paint strokePaint = new Paint();
    /**
     * This is the default layer size in pixels; the bitmaps are created from the truncated int
     * values.
     */
    private float width = 768;
    private float height = 768;
    /**
     * The target zoom and its center in grid cells, applied at most once by applyScale.
     */
    private float scale = 1;
    private int transX = 0;
    private int transY = 0;
    private float radius = 1;
    private float space = 0;//间隔
    private String pointType = "circle";//相邻点连接方式
    //描边宽度
    private float strokeWidth = 0;
    //描边颜色
    private String strokeColor;
    private String pointColor;
    //填充轮廓的面积阀值
    private int limitPointNum;
    //是否已经应用过
    private boolean scaleApplied = false;
    /**
     * These 1x1 placeholders let the icon layers be drawn before real icons are set.
     */
    private Bitmap markerIcon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    private Bitmap pileIcon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    /**
     * This canvas is shared by drawPoints, fillContours and the icon methods. fillContours draws
     * onto whatever it points at, which drawPoints has just set to the point layer.
     */
    private Canvas canvas;
    private Canvas fillCanvas;
    private Bitmap pointBitmap;
    private Bitmap fillBitmap;
    private Bitmap pileBitmap;
    private Bitmap markerBitmap;
    private LayerDrawable layerDrawable;
    private Drawable pointDrawable;
    private Drawable markerDrawable;
    private Drawable pileDrawable;

    /**
     * A value of -1 means no position; it produces a negative offset, so the icon is skipped.
     */
    private int markerX = -1;
    private int markerY = -1;
    private int pileX = -1;
    private int pileY = -1;

    public TYRCTPointMap(Context context) {
        this(context, null);
    }

    public TYRCTPointMap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TYRCTPointMap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(MapResources.layout.panel_rl_point_map, this);
        pinchImageView = (PinchImageView) findViewById(MapResources.id.iv_point_map);
        // The 768x768 layers are built now, but they are only shown once drawPoints or clearData
        // attaches layerDrawable.
        initBitmaps();

    }

    public void setRadius(float radius) {
        this.radius = radius;
        L.d(TAG, "setRadius radius = " + radius);
    }

    public void setSpace(float space) {
        this.space = space;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    /**
     * Recreates all layers and discards their drawn content; the new layerDrawable is attached by
     * the next drawPoints or clearData. Setting width and height separately allocates the bitmaps
     * twice.
     */
    public void setWidth(float width) {
        this.width = width;
        initBitmaps();
    }

    public void setHeight(float height) {
        this.height = height;
        initBitmaps();
    }

    public void setPileIcon(Bitmap icon) {
        this.pileIcon = icon;
        drawPileIcon();
    }

    public void setPilePosition(int x, int y) {
        this.pileX = x;
        this.pileY = y;
        drawPileIcon();
    }


    public void setMarkerIcon(Bitmap icon) {
        this.markerIcon = icon;
        drawMarker();
    }

    public void setMarkerPosition(int x, int y) {
        this.markerX = x;
        this.markerY = y;
        drawMarker();
    }

    /**
     * A null or empty color leaves strokePaint unchanged, and a string that Color.parseColor
     * cannot read throws IllegalArgumentException.
     */
    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
        if (!TextUtils.isEmpty(strokeColor)) {
            strokePaint.setColor(Color.parseColor(strokeColor.trim()));
        }
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        L.d(TAG, "setStrokeWidth width=" + width);
    }

    public void setPointColor(String pointColor) {
        this.pointColor = pointColor;
    }

    public void setLimitPointNum(int limitPointNum) {
        this.limitPointNum = limitPointNum;
        L.i(TAG, "setLimitPointNum is called pointNum=" + limitPointNum);
    }

    public void setMaxScale(float scale) {
        pinchImageView.setMaxScale(scale);
    }

    public void clearData() {
        L.i(TAG, "clearData is called ");
        markerX = -1;
        markerY = -1;
        pileX = -1;
        pileY = -1;
        initBitmaps();
        pinchImageView.setImageDrawable(layerDrawable);
    }

    /**
     * LayerDrawable draws its array in order, so the outlines sit at the bottom and the marker on
     * top. Each call replaces every bitmap, every drawable and the LayerDrawable itself.
     */
    private void initBitmaps() {

        fillBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        pointBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        pileBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        markerBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);

        Drawable fillDrawable = new BitmapDrawable(getContext().getResources(), fillBitmap);
        pointDrawable = new BitmapDrawable(getContext().getResources(), pointBitmap);
        pileDrawable = new BitmapDrawable(getContext().getResources(), pileBitmap);
        markerDrawable = new BitmapDrawable(getContext().getResources(), markerBitmap);
        Drawable[] drawableArr = new Drawable[]{fillDrawable, pointDrawable, pileDrawable, markerDrawable};
        layerDrawable = new LayerDrawable(drawableArr);
    }


    /**
     * applyScale only zooms if both offsets are positive and the layer stack is already displayed;
     * otherwise drawPoints tries again later.
     */
    public void setScaleData(float scale, int transX, int transY) {
        this.scale = scale;
        this.transX = transX;
        this.transY = transY;
        L.d(TAG, "scale data  is called x=" + transX + " y=" + transY + " scale=" + scale);
        applyScale();
    }

    /**
     * 绘制充电桩图标
     */
    public void drawPileIcon() {
        if (pileBitmap == null) {
            return;
        }
        // The whole layer is cleared, then the icon is centered on its grid cell. With radius 2,
        // space 1 and pileX 10, the center is 10 * 5 = 50 px, so a 20 px wide icon starts at cx =
        // 40. The icon is only drawn when both offsets are above zero, so unset positions and
        // icons reaching the top or left edge leave the layer empty.
        canvas = new Canvas(pileBitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        float cx = pileX * (radius * 2 + space) - pileIcon.getWidth() / 2;
        float cy = pileY * (radius * 2 + space) - pileIcon.getHeight() / 2;
        if (cx > 0 && cy > 0) {
            canvas.drawBitmap(pileIcon, cx, cy, null);
            pileDrawable.invalidateSelf();
        }
    }

    /**
     * 绘制标记图标
     */
    public void drawMarker() {
        if (markerBitmap == null) {
            return;
        }
        // The marker uses the same clear-and-center rule as drawPileIcon, applied to the marker
        // layer and markerX/markerY.
        canvas = new Canvas(markerBitmap);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        float cx = markerX * (radius * 2 + space) - markerIcon.getWidth() / 2;
        float cy = markerY * (radius * 2 + space) - markerIcon.getHeight() / 2;
        if (cx > 0 && cy > 0) {
            L.d(TAG, "drawMarker  cx=" + cx + " cy=" + cy);
            canvas.drawBitmap(markerIcon, cx, cy, null);
            markerDrawable.invalidateSelf();
        }
    }

    /**
     * 绘制点
     *
     * @param points 点数据
     */
    public void drawPoints(List<PointData> points) {
        // An empty list returns at once and leaves the previous drawing on screen.
        if (pointBitmap == null || points.size() == 0) {
            return;
        }
        L.d(TAG, "drawPoints is called data=" + points.size());
        canvas = new Canvas(pointBitmap);
        // Each point is drawn as one dot whose stroke width is the cell diameter plus 0.1 px. The
        // outline paint is wider by strokeWidth on each side and is drawn on the layer below, so
        // only a ring shows. With radius 2 and strokeWidth 1, the dot is 4.1 px and the outline
        // 6.1 px.
        pointPaint.setStrokeWidth(radius * 2 + 0.1f);
        pointPaint.setStrokeCap(getStrokeCap());
        fillCanvas = new Canvas(fillBitmap);
        if (strokeWidth > 0) {
            strokePaint.setStrokeWidth(radius * 2 + 0.1f + strokeWidth * 2);
            strokePaint.setStrokeCap(getStrokeCap());
        }

        // The bounds start at the first point and are widened by the loop below.
        int x1 = points.get(0).getX();
        int x2 = points.get(0).getX();
        int y1 = points.get(0).getY();
        int y2 = points.get(0).getY();

        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        fillCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

        for (PointData point : points) {
            //记录x,y的边界值
            if (x1 > point.getX()) {
                x1 = point.getX();
            }
            if (x2 < point.getX()) {
                x2 = point.getX();
            }

            if (y1 > point.getY()) {
                y1 = point.getY();
            }
            if (y2 < point.getY()) {
                y2 = point.getY();
            }
            float cx = point.getX() * (radius * 2 + space);
            float cy = point.getY() * (radius * 2 + space);
            // The literal "transparent" maps to Color.TRANSPARENT; any other value must be
            // readable by Color.parseColor, or it throws. A transparent dot leaves no mark, but
            // its outline is still drawn.
            if ("transparent".equals(point.getColor())) {
                //透明色
                pointPaint.setColor(Color.TRANSPARENT);
            } else {
                pointPaint.setColor(Color.parseColor(point.getColor().trim()));
            }
            canvas.drawPoint(cx, cy, pointPaint);

            //填充描边
            if (!TextUtils.isEmpty(strokeColor) && strokeWidth > 0) {
                fillCanvas.drawPoint(cx, cy, strokePaint);
            }
        }

        // The bounding box shrinks by 20% of its span on each side before conversion to pixels.
        // For example, x from 10 to 60 gives a cut of 10, so the bounds become 20 to 50 cells, or
        // 100 to 250 px with a 5 px cell.
        float cutAreaX = (x2 - x1) * 0.2f;
        float cutAreaY = (y2 - y1) * 0.2f;
        //数据的边界盒子，两侧各向内收缩0.2倍
        pinchImageView.setDataBounds((x1 + cutAreaX) * (radius * 2 + space),
                (x2 - cutAreaX) * (radius * 2 + space),
                (y1 + cutAreaY) * (radius * 2 + space),
                (y2 - cutAreaY) * (radius * 2 + space));
        // This must run before drawMarker and drawPileIcon, because they reassign canvas away from
        // the point layer.
        fillContours();
        // After initBitmaps a new layerDrawable exists, so it is attached here; otherwise the one
        // already shown is just invalidated.
        if (pinchImageView.getDrawable() == layerDrawable) {
            pinchImageView.invalidateDrawable(layerDrawable);
        } else {
            pinchImageView.setBackgroundColor(0);
            pinchImageView.setImageDrawable(layerDrawable);
        }
        // This comes after the attachment because applyScale requires the layer stack to be the
        // displayed drawable.
        applyScale();
        drawMarker();
        drawPileIcon();
    }

    /**
     * Zooms once, centered on the transX/transY cell converted to pixels. The zoom is also skipped
     * while radius equals 1, which is the default.
     */
    private void applyScale() {
        if (transX > 0 && transY > 0 && !scaleApplied) {

            if (pinchImageView.getDrawable() == layerDrawable && radius != 1) {
                L.i(TAG, "scale is  called transX=" + transX + " transY=" + transY + " scale=" + scale + "radius =" + radius);
                scaleApplied = true;
                this.pinchImageView.zoomTo(scale,
                        (transX) * (radius * 2 + space),
                        (transY) * (radius * 2 + space));
            }

        }
    }

    private void fillContours() {
        // Filling runs only when limitPointNum is positive and pointColor is set. Both paints are
        // switched to FILL style, which stays in effect after this call, and pointPaint takes
        // pointColor.
        if (limitPointNum > 0 && pointColor != null) {
            pointPaint.setColor(Color.parseColor(pointColor.trim()));
            pointPaint.setStyle(Paint.Style.FILL);
            strokePaint.setStyle(Paint.Style.FILL);
            ArrayList fillPoint = new ArrayList<>();
            ContoursResult result = PointJniUtil.find_contours(pointBitmap);
            ArrayList<ArrayList<Integer>> hierarchyList = result.getHierarchysList();
            ArrayList contoursList = result.getContoursList();
            float[] areas = result.getAreas();
            // The hierarchy, contour and area results are indexed in parallel, and nothing is
            // filled unless there are at least two hierarchy entries. A contour is kept when
            // element 2 of its entry is not 1, element 3 is not -1 and its area is below
            // getPixelNum() * limitPointNum. For radius 2 and a limit of 10, that area must be
            // under 23 * 10 = 230.
            if (hierarchyList.size() > 1) {
                int iArr = 0;
                for (int len = hierarchyList.size(); iArr < len; iArr++) {
                    ArrayList<Integer> data = hierarchyList.get(iArr);
                    if (data.get(2) != 1 && data.get(3) != -1 && areas[iArr] < getPixelNum() * limitPointNum) {
                        fillPoint.add(contoursList.get(iArr));
                    }
                }
            }
            if (fillPoint.size() > 0) {
                L.d(TAG, "fillPoint size=" + fillPoint.size());

                for (Object arrayList : fillPoint) {
                    // Each kept contour is filled in pointColor on the point layer. When outlines
                    // are on, it is also filled in the outline color on the layer below, so the
                    // filled shape gets the same ring.
                    canvas.drawPath(buildPath((ArrayList<PathInfo>) arrayList), pointPaint);
                    if (!TextUtils.isEmpty(strokeColor) && strokeWidth > 0) {
                        fillCanvas.drawPath(buildPath((ArrayList<PathInfo>) arrayList), strokePaint);
                    }
                }
            }
        }
    }

    /**
     * Any pointType other than "circle" gives square dots.
     */
    private Paint.Cap getStrokeCap() {
        if (pointType.equals("circle")) {
            return Paint.Cap.ROUND;
        } else {
            return Paint.Cap.SQUARE;
        }
    }

    /**
     * The path starts at the first point via setLastPoint and draws lines through the rest. At the
     * last point it adds a line back to the first instead of calling close(). A one-point list
     * yields no segments.
     */
    private Path buildPath(ArrayList<PathInfo> list) {
        Path path = new Path();

        for (int i = 0; i < list.size(); ++i) {
            if (i == 0) {
                path.setLastPoint(list.get(i).getX(), list.get(i).getY());
            } else if (i == list.size() - 1) {
                path.lineTo(list.get(i).getX(), list.get(i).getY());
                path.lineTo(list.get(0).getX(), list.get(0).getY());
            } else {
                path.lineTo(list.get(i).getX(), list.get(i).getY());
            }
        }

        return path;
    }

    /**
     * Maps radius to a pixel count: up to 1 gives 7, above 1 up to 2 gives 23, up to 3 gives 47
     * and up to 4 gives 79. Larger radii give 0, which makes the area limit 0, so no contour with
     * a non-negative area is filled.
     */
    private int getPixelNum() {
        int pixxel = 0;
        if (radius <= 1) {
            pixxel = 7;
        } else if (radius > 1 && radius <= 2) {
            pixxel = 23;
        } else if (radius > 2 && radius <= 3) {
            pixxel = 47;
        } else if (radius > 3 && radius <= 4) {
            pixxel = 79;
        }
        return pixxel;
    }
}

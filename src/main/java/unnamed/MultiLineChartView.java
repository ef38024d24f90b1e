/*
 * Draws a multi-series line chart and, while tips are on, the values at the touched x. Each setter
 * only stores its value and calls invalidate. onDraw works out the layout each time (left margin,
 * bottom, plot height, x step and the y range) and keeps it in fields that xAt, yAt, drawTips and
 * onTouchEvent read. Touch therefore works only once a draw has happened: a touch sets
 * touchedIndex and redraws, and the next onDraw adds the tips. Points are strings, and any value
 * that does not parse leaves a gap in its line.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A line chart with several named series: y labels (bottom to top) with an optional grid and unit, x labels
 * every xAxisInterval-th item, one coloured line per series, and, when tips are on, the values at the touched x.
 */
public class MultiLineChartView extends View {
    private static final int DEFAULT_LINE_COLOR = Color.parseColor("#1890FF");

    /**
     * Pixels per dp; every size and margin below is given in dp and multiplied by this value.
     */
    protected final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int index;
    private boolean showGrid;
    private int gridColor = Color.parseColor("#E5E5E5");
    private int axisLineColor = Color.parseColor("#999999");
    private String[] yTitles = new String[0];
    private String[] xTitles = new String[0];
    private int yTextColor = Color.GRAY;
    private int xTextColor = Color.GRAY;
    private float yTextSize = 12;
    private float xTextSize = 12;
    /**
     * Fixed spacing between x positions in dp; 0 spreads the points over the whole width.
     */
    private float xPerWidth;
    /**
     * Only every xInterval-th x label is drawn; the setter keeps it at least 1 so the label loop
     * always moves forward.
     */
    private int xInterval = 1;
    private String yUnit;
    private boolean showTips;
    private float chartWidth;
    private float chartHeight;
    /**
     * Series name to its values in x order. The map's iteration order decides which line is drawn
     * on top and the order of the tips.
     */
    private Map<String, String[]> pointsMap = new HashMap<>();
    /**
     * Series name to a colour string; a series with no entry is drawn in DEFAULT_LINE_COLOR.
     */
    private Map<String, String> colorMap = new HashMap<>();
    /**
     * Index of the touched x position, or -1 when there are no tips to draw.
     */
    private int touchedIndex = -1;
    /**
     * Layout worked out by onDraw and reused by xAt, yAt, drawTips and onTouchEvent; all of it is
     * 0 before the first draw.
     */
    private float left;
    private float bottom;
    private float plotHeight;
    private float xStep;
    private float yMin;
    private float yMax;

    public MultiLineChartView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * A null or empty string keeps the fallback; any other string goes to Color.parseColor, which
     * throws on an unknown format.
     */
    protected static int parseColor(String color, int fallback) {
        return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
    }

    /**
     * Returns NaN for null or non-numeric text, so callers can skip such points with Float.isNaN.
     */
    protected static float value(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException | NullPointerException e) {
            return Float.NaN;
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        invalidate();
    }

    public void setGridColor(String color) {
        gridColor = parseColor(color, gridColor);
        invalidate();
    }

    public void setAxisLineColor(String color) {
        axisLineColor = parseColor(color, axisLineColor);
        invalidate();
    }

    public void setYAxisTitleArray(String[] titles) {
        yTitles = titles;
        invalidate();
    }

    public void setYTextColor(String color) {
        yTextColor = parseColor(color, yTextColor);
        invalidate();
    }

    public void setXTextColor(String color) {
        xTextColor = parseColor(color, xTextColor);
        invalidate();
    }

    public void setYTextFontSize(float size) {
        // A size of 0 or less is ignored and does not trigger a redraw.
        if (size > 0) {
            yTextSize = size;
            invalidate();
        }
    }

    public void setXTextFontSize(float size) {
        if (size > 0) {
            xTextSize = size;
            invalidate();
        }
    }

    public void setXAxisPerWidth(float width) {
        xPerWidth = width;
        invalidate();
    }

    public void setXAxisTitleArray(String[] titles) {
        xTitles = titles;
        invalidate();
    }

    public void setPointsMap(Map<String, String[]> pointsMap) {
        this.pointsMap = pointsMap;
        invalidate();
    }

    public void setPointsColorMap(Map<String, String> colorMap) {
        this.colorMap = colorMap;
        invalidate();
    }

    public void setXAxisInterval(int interval) {
        xInterval = Math.max(1, interval);
        invalidate();
    }

    public void setYAxisUnit(String unit) {
        yUnit = unit;
        invalidate();
    }

    public void setIsShowTips(boolean showTips) {
        this.showTips = showTips;
        // A touch recorded earlier is dropped, so turning tips on does not show a stale point.
        touchedIndex = -1;
        invalidate();
    }

    /** The drawing width in pixels (the view's width when 0). */
    public void setXAxisWidth(float width) {
        chartWidth = width;
        invalidate();
    }

    /** The drawing height in pixels (the view's height when 0). */
    public void setYAxisHeight(float height) {
        chartHeight = height;
        invalidate();
    }

    /**
     * With left 40 and xStep 30, index 2 is drawn at x 100.
     */
    protected float xAt(int i) {
        return left + i * xStep;
    }

    /**
     * Maps yMin to bottom and yMax to bottom - plotHeight. With yMin 0, yMax 100, bottom 300 and
     * plotHeight 200, the value 25 lands at y 250.
     */
    protected float yAt(float value) {
        return bottom - (value - yMin) / (yMax - yMin) * plotHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = chartWidth > 0 ? chartWidth : getWidth();
        float height = chartHeight > 0 ? chartHeight : getHeight();
        // Y label size is set first so the widest y label can be measured for the left margin.
        textPaint.setTextSize(yTextSize * density);
        float labelWidth = 0;
        for (String title : yTitles) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(title));
        }
        // The left margin holds the widest y label plus an 8 dp gap.
        left = labelWidth + 8 * density;
        // Space at the top is kept for one line of y text, which the unit label uses.
        float top = (yTextSize + 8) * density;
        bottom = height - (xTextSize + 8) * density;
        plotHeight = bottom - top;
        // The x slots are set by the longer of the x titles and the longest series.
        int count = xTitles.length;
        for (String[] points : pointsMap.values()) {
            count = Math.max(count, points.length);
        }
        // Without a fixed width, the points fill the width minus the left margin and an 8 dp right
        // pad. Math.max keeps one or zero points from dividing by zero. Example: width 400, left
        // 48 and density 1 with 5 points give (400 - 48 - 8) / 4 = 86.
        xStep = xPerWidth > 0 ? xPerWidth * density : (width - left - 8 * density) / Math.max(1, count - 1);
        // The first y title is the bottom of the range and the last is the top; with fewer than
        // two titles the range starts empty.
        yMin = yTitles.length > 1 ? value(yTitles[0]) : 0;
        yMax = yTitles.length > 1 ? value(yTitles[yTitles.length - 1]) : 0;
        // Also true when a title does not parse (NaN), so the range then comes from the data. Each
        // value also raises the top by 1, so points 3 and 7 give 3..8, and a flat series at 5
        // gives 5..6 and not a zero-height range.
        if (!(yMax > yMin)) {
            yMin = Float.MAX_VALUE;
            yMax = -Float.MAX_VALUE;
            for (String[] points : pointsMap.values()) {
                for (String point : points) {
                    if (!Float.isNaN(value(point))) {
                        yMin = Math.min(yMin, value(point));
                        yMax = Math.max(yMax, value(point) + 1);
                    }
                }
            }
            // No numeric point in any series leaves yMax below yMin, so the range falls back to
            // 0..1.
            if (yMax < yMin) {
                yMin = 0;
                yMax = 1;
            }
        }

        textPaint.setColor(yTextColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        for (int i = 0; i < yTitles.length; i++) {
            // Titles are spread evenly from the bottom up. With 3 titles and a plot height of 200
            // they sit 0, 100 and 200 above bottom. A single title sits at bottom.
            float y = yTitles.length > 1 ? bottom - i * plotHeight / (yTitles.length - 1) : bottom;
            // Moving the baseline down by a third of the text size roughly centres the label on
            // its grid line.
            canvas.drawText(yTitles[i], left - 4 * density, y + yTextSize * density / 3, textPaint);
            if (showGrid) {
                paint.setColor(gridColor);
                canvas.drawLine(left, y, width, y, paint);
            }
        }
        if (!TextUtils.isEmpty(yUnit)) {
            // The unit is drawn above the plot, right-aligned with the y labels, because the text
            // paint is still set to RIGHT.
            canvas.drawText(yUnit, left - 4 * density, top - 4 * density, textPaint);
        }
        paint.setColor(axisLineColor);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, width, bottom, paint);

        textPaint.setTextSize(xTextSize * density);
        textPaint.setColor(xTextColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // With an interval of 3, the labels at 0, 3, 6 and so on are drawn, each centred under its
        // point.
        for (int i = 0; i < xTitles.length; i += xInterval) {
            canvas.drawText(xTitles[i], xAt(i), height - 4 * density, textPaint);
        }

        for (Map.Entry<String, String[]> series : pointsMap.entrySet()) {
            drawSeries(canvas, parseColor(colorMap.get(series.getKey()), DEFAULT_LINE_COLOR), series.getValue());
        }
        // Tips are drawn last so they sit over the lines.
        if (showTips && touchedIndex >= 0) {
            drawTips(canvas, top);
        }
    }

    /**
     * Points that do not parse are skipped, and the next valid point is joined to the last one, so
     * a gap bridges straight across. The first valid point starts the path with moveTo.
     */
    protected void drawSeries(Canvas canvas, int color, String[] points) {
        Path line = new Path();
        boolean started = false;
        for (int i = 0; i < points.length; i++) {
            float v = value(points[i]);
            if (Float.isNaN(v)) {
                continue;
            }
            if (started) {
                line.lineTo(xAt(i), yAt(v));
            } else {
                line.moveTo(xAt(i), yAt(v));
                started = true;
            }
        }
        // The paint is shared with the axes and grid, so stroke width and colour are set again for
        // every series.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(color);
        canvas.drawPath(line, paint);
    }

    /**
     * Draws a vertical line at the touched x, then one text line per series that has a value
     * there. The lines are stacked downward from the top, and a series too short for the index
     * takes no row.
     */
    private void drawTips(Canvas canvas, float top) {
        paint.setColor(axisLineColor);
        paint.setStrokeWidth(density);
        canvas.drawLine(xAt(touchedIndex), top, xAt(touchedIndex), bottom, paint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float y = top + xTextSize * density;
        for (Map.Entry<String, String[]> series : pointsMap.entrySet()) {
            if (touchedIndex < series.getValue().length) {
                textPaint.setColor(parseColor(colorMap.get(series.getKey()), DEFAULT_LINE_COLOR));
                // A null unit is shown as nothing and not as the text "null".
                String unit = yUnit == null ? "" : yUnit;
                canvas.drawText(series.getKey() + ": " + series.getValue()[touchedIndex] + unit,
                        xAt(touchedIndex) + 4 * density, y, textPaint);
                y += (xTextSize + 4) * density;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when tips are off, or before the first draw while xStep is still 0, so the
        // touch is not consumed.
        if (!showTips || xStep <= 0) {
            return false;
        }
        // Picks the nearest x slot. A touch at x 130 with left 40 and xStep 30 gives round(3.0) =
        // 3, and touches left of the plot become 0.
        touchedIndex = Math.max(0, Math.round((event.getX() - left) / xStep));
        invalidate();
        return true;
    }
}

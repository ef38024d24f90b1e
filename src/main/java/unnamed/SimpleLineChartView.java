/*
 * Builds on MultiLineChartView with a single series stored under the key "value". Setting the top
 * value and the step count fills the y labels. Drawing fills the area under the line, lets the
 * base class draw the line, then writes each value above its point.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Collections;

/**
 * A line chart of one series: y labels from 0 to yAxisMax in yAxisNum steps, the values written over their
 * points, and the area under the line filled with the shadow colour. Sizes come in dp.
 */
public class SimpleLineChartView extends MultiLineChartView {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float yAxisMax;
    private int yAxisNum;
    /**
     * Raw strings of the series; the shadow and the labels are drawn from this array.
     */
    private String[] points = new String[0];
    private int shadowColor = Color.TRANSPARENT;
    private float shadowOpacity = 1f;

    public SimpleLineChartView(Context context) {
        super(context);
        pointTextPaint.setTextAlign(Paint.Align.CENTER);
        pointTextPaint.setTextSize(12 * density);
        pointTextPaint.setColor(Color.GRAY);
    }

    public void setYAxisMax(float yAxisMax) {
        this.yAxisMax = yAxisMax;
        updateYTitles();
    }

    public void setYAxisNum(int yAxisNum) {
        this.yAxisNum = yAxisNum;
        updateYTitles();
    }

    /**
     * Waits until both yAxisMax and yAxisNum are positive, so the two setters can come in either
     * order. Example: max 10 with 4 steps gives 0, 2.5, 5, 7.5, 10, and whole values lose their
     * ".0".
     */
    private void updateYTitles() {
        if (yAxisMax <= 0 || yAxisNum <= 0) {
            return;
        }
        String[] titles = new String[yAxisNum + 1];
        for (int i = 0; i <= yAxisNum; i++) {
            float value = yAxisMax * i / yAxisNum;
            titles[i] = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        }
        setYAxisTitleArray(titles);
    }

    @Override
    public void setXAxisWidth(float width) {
        super.setXAxisWidth(width * density);
    }

    @Override
    public void setYAxisHeight(float height) {
        super.setYAxisHeight(height * density);
    }

    public void setPointColor(String color) {
        setPointsColorMap(Collections.singletonMap("value", color));
    }

    public void setPointArray(String[] points) {
        this.points = points;
        setPointsMap(Collections.singletonMap("value", points));
    }

    public void setPointTextColor(String color) {
        // The current colour is passed to parseColor as the fallback.
        pointTextPaint.setColor(parseColor(color, pointTextPaint.getColor()));
        invalidate();
    }

    public void setPointTextFontSize(float size) {
        // Sizes of zero or less are ignored.
        if (size > 0) {
            pointTextPaint.setTextSize(size * density);
            invalidate();
        }
    }

    public void setShadowColor(String color) {
        shadowColor = parseColor(color, shadowColor);
        invalidate();
    }

    public void setShadowColorOpacity(float opacity) {
        shadowOpacity = opacity;
        invalidate();
    }

    @Override
    protected void drawSeries(Canvas canvas, int color, String[] values) {
        Path area = new Path();
        int last = -1;
        // Points whose value() is NaN are skipped, so the area runs straight across a gap. The
        // outline starts on the baseline below the first valid point.
        for (int i = 0; i < points.length; i++) {
            if (Float.isNaN(value(points[i]))) {
                continue;
            }
            float x = xAt(i);
            float y = yAt(value(points[i]));
            if (last < 0) {
                area.moveTo(x, yAt(0));
            }
            area.lineTo(x, y);
            last = i;
        }
        if (last >= 0) {
            // Drops to the baseline under the last valid point and closes, so the fill stays
            // between the line and zero; with no valid point nothing is filled.
            area.lineTo(xAt(last), yAt(0));
            area.close();
            shadowPaint.setColor(shadowColor);
            // Opacity scales the colour's own alpha: alpha 200 with opacity 0.5 draws at 100.
            shadowPaint.setAlpha((int) (Color.alpha(shadowColor) * shadowOpacity));
            canvas.drawPath(area, shadowPaint);
        }
        // The shadow is drawn first, so the line and its points lie on top of it.
        super.drawSeries(canvas, color, values);
        for (int i = 0; i < points.length; i++) {
            if (!Float.isNaN(value(points[i]))) {
                // Each label is the raw string, centred six dp above its point.
                canvas.drawText(points[i], xAt(i), yAt(value(points[i])) - 6 * density, pointTextPaint);
            }
        }
    }
}

/*
 * Wraps a CurveLineChart that fills the frame, and paints coloured temperature bands behind it in
 * onDraw. Most setters forward a value to the chart and then call update, which lays out and
 * redraws the chart and redraws this frame. The band setters only store a colour or an opacity and
 * invalidate this view. setPointArray also derives the y labels and the yTop and yTotal values
 * that onDraw uses to map temperatures to pixels, so no band appears until points have been set.
 * The band limits come from the chart's static thresholds, in Celsius or Fahrenheit according to
 * setIsCentigrade.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tuya.chart.view.curveLineChart.CurveLineChart;

/**
 * A body-temperature chart: the curve of CurveLineChart over bands for the normal, low-fever and high-fever
 * ranges (°C or °F), each in its colour and opacity. The y scale spans the values, one degree beyond each end.
 */
public class CurveLineChartView extends FrameLayout {
    private final CurveLineChart chart;
    private final Paint bandPaint = new Paint();
    private int index;
    private boolean centigrade;
    /**
     * The height given to setYAxisHeight, which onDraw treats as dp; 0 makes onDraw use the view's
     * own pixel height instead.
     */
    private float heightDp;
    /**
     * The temperature at the very top of the plot area, one label step above the highest label;
     * set by setPointArray.
     */
    private float yTop;
    /**
     * The temperature span that the plot height covers, one step per label; it stays 0 until
     * points exist, and onDraw then draws no bands.
     */
    private float yTotal;
    /**
     * Band colours indexed 0 normal, 1 low fever, 2 high fever; transparent until set.
     */
    private int[] bandColors = {Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT};
    /**
     * Multipliers on each band colour's own alpha, in the same index order; 1 leaves the alpha
     * unchanged.
     */
    private float[] bandOpacities = {1f, 1f, 1f};

    public CurveLineChartView(Context context) {
        super(context);
        chart = new CurveLineChart(context);
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // FrameLayout skips onDraw by default, and the bands are drawn there.
        setWillNotDraw(false);
    }

    /**
     * Null or empty colour text yields the fallback; any other text goes to Color.parseColor,
     * which throws IllegalArgumentException on text it cannot parse.
     */
    private static int parse(String color, int fallback) {
        return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
    }

    /**
     * A chart setting can change the chart's size, so the chart is laid out again as well as
     * redrawn, and this frame redraws its bands.
     */
    private void update() {
        chart.requestLayout();
        chart.invalidate();
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setYAxisHeight(float height) {
        heightDp = height;
        // The chart gets the height truncated to an int, while heightDp keeps the exact float for
        // onDraw.
        chart.setHeight((int) height);
        update();
    }

    /** The curve chart writes no y labels; their colour has nothing to apply to. */
    public void setYTextColor(String color) {
    }

    public void setYTextFontSize(float size) {
        chart.setYAxisFontSize(size);
        update();
    }

    public void setXAxisWidth(float width) {
        chart.setWidth((int) width);
        update();
    }

    public void setXTextFontSize(float size) {
        chart.setXAxisFontSize(size);
        update();
    }

    public void setPointTextFontSize(float size) {
        chart.setPointFontSize(size);
        update();
    }

    public void setXTextColor(String color) {
        chart.setXAxisTextColor(parse(color, Color.parseColor("#8E9091")));
        update();
    }

    public void setPointColor(String color) {
        chart.setPointColor(parse(color, Color.parseColor("#8E9091")));
        update();
    }

    public void setXAxisTitleArray(String[] titles) {
        chart.setXItem(titles);
        update();
    }

    public void setPointArray(String[] points) {
        chart.setPoints(points);
        // An empty array keeps the previous y labels and scale; a non-numeric point makes
        // Float.parseFloat throw NumberFormatException.
        if (points.length > 0) {
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (String point : points) {
                min = Math.min(min, Float.parseFloat(point));
                max = Math.max(max, Float.parseFloat(point));
            }
            // Example: points 36.4 and 37.8 give top 39 and bottom 35, so the labels are 39, 38,
            // 37, 36 and 35.
            int top = (int) Math.ceil(max) + 1;
            int bottom = (int) Math.floor(min) - 1;
            // One label per whole degree from top down to bottom inclusive; top exceeds bottom by
            // at least 2, so there are always at least three labels.
            String[] yItems = new String[top - bottom + 1];
            for (int i = 0; i < yItems.length; i++) {
                yItems[i] = String.valueOf(top - i);
            }
            chart.setYItem(yItems);
            // The step (top - bottom) / (labels - 1) is always 1. yTop sits one step above the top
            // label, and yTotal is labels times step; in the example above these are 40 and 5.
            yTop = top + (top - bottom) / (float) (yItems.length - 1);
            yTotal = (top - bottom) / (float) (yItems.length - 1) * yItems.length;
        }
        update();
    }

    public void setmXAxisIntervalNum(int num) {
        chart.setxIntervalNum(num);
        update();
    }

    public void setIsCentigrade(boolean centigrade) {
        this.centigrade = centigrade;
        chart.setIsentigrade(centigrade);
        update();
    }

    public void setNormalTempAreaColor(String color) {
        bandColors[0] = parse(color, Color.TRANSPARENT);
        invalidate();
    }

    public void setLowFeverTempAreaColor(String color) {
        bandColors[1] = parse(color, Color.TRANSPARENT);
        invalidate();
    }

    public void setHighFeverTempAreaColor(String color) {
        bandColors[2] = parse(color, Color.TRANSPARENT);
        invalidate();
    }

    public void setNormalTempColorOpacity(float opacity) {
        bandOpacities[0] = opacity;
        invalidate();
    }

    public void setLowFeverColorOpacity(float opacity) {
        bandOpacities[1] = opacity;
        invalidate();
    }

    public void setHighFeverColorOpacity(float opacity) {
        bandOpacities[2] = opacity;
        invalidate();
    }

    public void setmPointNormalTextColor(String color) {
        chart.setmPointNormalTextColor(parse(color, Color.parseColor("#09D672")));
        update();
    }

    public void setmPointLowFeverTextColor(String color) {
        chart.setmPointLowFeverTextColor(parse(color, Color.parseColor("#FFBD4F")));
        update();
    }

    public void setmPointHighFeverTextColor(String color) {
        chart.setmPointHighFeverTextColor(parse(color, Color.parseColor("#ED5657")));
        update();
    }

    public void setmPointOtherTextColor(String color) {
        chart.setmPointOtherTextColor(parse(color, Color.BLACK));
        update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (yTotal <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Plot height in pixels: the set height in dp times the density, or the view's height,
        // minus a fixed 40 dp.
        float plotHeight = (heightDp > 0 ? heightDp * density : getHeight()) - 40 * density;
        // Band i runs from limits[i] to limits[i + 1], so the four thresholds bound three adjacent
        // bands.
        float[] limits = centigrade
                ? new float[]{CurveLineChart.mPointNormalTemperatureLow, CurveLineChart.mPointNormalTemperatureMax,
                CurveLineChart.mPointLowFeverTemperature, CurveLineChart.mPointHighFeverTemperature}
                : new float[]{CurveLineChart.mPointNormalFahTemperatureLow, CurveLineChart.mPointNormalFahTemperatureMax,
                CurveLineChart.mPointLowFeverFahTemperature, CurveLineChart.mPointHighFeverFahTemperature};
        for (int i = 0; i < 3; i++) {
            bandPaint.setColor(bandColors[i]);
            // setColor also sets the alpha, so the alpha is set again, scaled; for example, colour
            // alpha 255 with opacity 0.5 gives 127.
            bandPaint.setAlpha((int) (Color.alpha(bandColors[i]) * bandOpacities[i]));
            // A temperature's distance below yTop, as a share of yTotal, times plotHeight gives
            // its pixel y; for example, yTop 40, yTotal 5 and plotHeight 500 map 37.5 to 250.
            float top = (yTop - limits[i + 1]) / yTotal * plotHeight;
            float bottom = (yTop - limits[i]) / yTotal * plotHeight;
            // The band is clamped to the plot area, so a band reaching past either end of the
            // scale is cut off at that edge.
            canvas.drawRect(0, Math.max(0, top), getWidth(), Math.min(plotHeight, bottom), bandPaint);
        }
    }
}

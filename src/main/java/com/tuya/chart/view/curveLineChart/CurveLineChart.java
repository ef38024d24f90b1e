/*
 * Draws a temperature chart: x labels in a bottom strip, a smooth cubic Bézier curve through the
 * readings, and a ringed dot with value text for every xIntervalNum-th reading, coloured by
 * temperature band. Callers supply data through setYItem, setXItem, setPoints and setIsentigrade.
 * None of the setters invalidates the view, so new data is picked up at the next measure and draw
 * pass. onMeasure fixes chartWidth, chartHeight and plotHeight for onDraw, and setYItem derives
 * the scale fields that map each reading to a pixel row. computeControlPoints returns its result
 * through four fields, which onDraw reads right after each call.
 */
package com.tuya.chart.view.curveLineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartPoint;

public class CurveLineChart extends View {

    /**
     * Celsius band limits. They are static, so every instance shares them and a change affects all
     * charts; onDraw uses the normal low, normal max, low-fever and high-fever values as colour
     * band edges.
     */
    public static float mPointLowTemperature = 35,mPointNormalTemperatureLow = 35.8f,mPointNormalTemperatureMax = 37.4f,
            mPointLowFeverTemperature = 38.5f,mPointHighFeverTemperature = 42.2f;
    /**
     * Fahrenheit counterparts of the Celsius limits, used when isentigrade is false.
     */
    public static float mPointLowFahTemperature = 95,mPointNormalFahTemperatureLow = 96.4f,mPointNormalFahTemperatureMax = 99.4f,
            mPointLowFeverFahTemperature = 101.3f,mPointHighFeverFahTemperature = 108.2f;
    /**
     * Pixel width taken from the measure spec or from setWidth, then divided by xIntervalNum when
     * that is non-zero.
     */
    private int chartWidth;

    /**
     * Height of the curve area: chartHeight minus a 40dp strip at the bottom that holds the x
     * labels.
     */
    private int plotHeight;

    private int chartHeight;
    //用户设置宽度
    private int mWidth;
    //用户设置高度
    private int mHeight;
    //起始高度
    private float yStartValue;
    //总刻度值
    private float yTotalNumber;
    //一个刻度值
    private float yCell;
    //贝塞尔曲线的中间过程点的坐标
    private float mMiddleXone,mMiddleYone,mMiddleXway,mMiddleYway;
    //x轴间隔
    private int xIntervalNum;
    //是否为摄氏度
    private boolean isentigrade;
    private String[] yItems = new String[]{};

    private float mYAxisFontSize = 14;

    private String[] xItems = new String[]{};

    //xLabel颜色
    private int mXAxisTextColor = Color.parseColor("#8E9091");

    //xLabel大小
    private float mXAxisFontSize = 14;

    //点颜色
    private int mPointColor = Color.parseColor("#8E9091");

    //温度
    private String[] mPoints  = new String[]{};

    //正常温度点color
    private int mPointNormalTextColor = Color.parseColor("#09D672");

    //低烧温度
    private int mPointLowFeverTextColor = Color.parseColor("#FFBD4F");

    //高烧温度
    private int mPointHighFeverTextColor = Color.parseColor("#ED5657");

    //其他温度点color
    private int mPointOtherTextColor = Color.BLACK;

    //点大小
    private float mPointFontSize = 14;

    private Paint textPaint = new Paint();

    private Context context;

    /**
     * Readings in pixel space, rebuilt on each draw, with the first point doubled and the last
     * tripled so that every curve segment has a neighbour on both sides.
     */
    private List<ChartPoint> pointList = new ArrayList<>();

    private Paint paint = new Paint();

    private Paint whitePaint = new Paint();

    private Paint pointCirclePaint = new Paint();

    private Paint pointTextPaint = new Paint();

    public CurveLineChart(Context context) {
        this(context, null);
    }

    public CurveLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept for dpToPx, which reads the display density on every conversion.
        this.context = context;
    }


    /**
     * The width must arrive as EXACTLY; an AT_MOST width throws, and an UNSPECIFIED width leaves
     * chartWidth at its previous value.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) {
            chartWidth = widthSpecSize;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("width must be EXACTLY,you should set like android:width=\"200dp\"");
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            chartHeight = heightSpecSize;
        } else if (widthMeasureSpec == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("height must be EXACTLY,you should set like android:height=\"200dp\"");
        }

        // Sizes set in dp through setWidth or setHeight override the spec sizes; a value of zero
        // keeps the spec size.
        if (mWidth > 0) {
            chartWidth = dpToPx(mWidth);
        }

        if (mHeight > 0) {
            chartHeight = dpToPx(mHeight);
        }
        // Example: an exact width of 900px with xIntervalNum 3 measures at 300px wide.
        if (xIntervalNum != 0) {
            chartWidth /= xIntervalNum;
        }
        plotHeight = chartHeight - dpToPx(40);

        setMeasuredDimension(chartWidth, chartHeight);

        L.e("onMeasure", "onMeasure");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without y items the scale is undefined, so only a centred "no data" is drawn.
        if (yItems.length == 0) {
            int textw = (int) textPaint.measureText("no data");
            canvas.drawText("no data", (chartWidth / 2) - (textw / 2), chartHeight / 2, textPaint);
            return;
        }

        textPaint.setTextSize(dpToPx(mXAxisFontSize));
        textPaint.setColor(mXAxisTextColor);
        textPaint.setAntiAlias(true);

        //起始高度
        float maxY = (yStartValue + yCell);

        // maxY, the value at the top edge, sits one yCell above the first y item. A reading v
        // lands (maxY - v) / yTotalNumber * plotHeight pixels from the top.
        float mYpoint = 0;

        float mXpoint = 0;

        float tempMaxY = 0;
        float tempMinY = 0;
        float tempMaxFever = 0;
        float tempMinFever = 0;
        // tempMaxFever holds the low-fever limit and tempMinFever the high-fever limit; together
        // with the normal range they split readings into colour bands.
        if (isentigrade){
            tempMaxY = mPointNormalTemperatureMax;
            tempMinY = mPointNormalTemperatureLow;
            tempMaxFever = mPointLowFeverTemperature;
            tempMinFever = mPointHighFeverTemperature;
        }else{
            tempMaxY = mPointNormalFahTemperatureMax;
            tempMinY = mPointNormalFahTemperatureLow;
            tempMaxFever = mPointLowFeverFahTemperature;
            tempMinFever = mPointHighFeverFahTemperature;
        }

        if (xItems.length == 0) {
            int textw = (int) textPaint.measureText("no data");
            canvas.drawText("no data", (chartWidth / 2) - (textw / 2), chartHeight / 2, textPaint);
            return;
        }

        int[] pointX = new int[xItems.length];
        int yAxisWidth = (int) textPaint.measureText(yItems[0]);
        int leftMinXMargin = dpToPx(5);
        // Example: chartWidth 1000px, 5dp as 10px, a y label 40px wide and 10 x items give (1000 -
        // 10 - 60) / 10 = 93px per slot.
        int xIntervals = (chartWidth - leftMinXMargin - yAxisWidth * 3 / 2) / xItems.length;
        int xItemsLableY = (dpToPx(40) + dpToPx(mYAxisFontSize)) / 2 + plotHeight;
        for (int i = 0; i < xItems.length; i++) {
            // Labels appear only at indices that are multiples of xIntervalNum; when it is 0, no
            // label is drawn.
            if (xIntervalNum != 0 && i % xIntervalNum == 0)
                canvas.drawText(xItems[i], i * xIntervals + yAxisWidth + leftMinXMargin, xItemsLableY, textPaint);
            // x is computed for every index, so the curve still passes through unlabelled
            // readings; each point sits half a label width right of its label start, plus 10px.
            pointX[i] = (int) (i * xIntervals + yAxisWidth + textPaint.measureText(xItems[i]) / 2 + leftMinXMargin+10);
        }

            // Readings are parsed with Float.valueOf, so a non-numeric entry throws
            // NumberFormatException. Each reading index must also be below xItems.length, because
            // pointX is sized by xItems.
            if (mPoints != null && mPoints.length != 0) {

                paint.reset();
                paint.setColor(mPointColor);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(dpToPx(2.0f));
                Path curPath = new Path();
                pointList.clear();
                for (int i = 0; i < mPoints.length; i++) {
                    mXpoint = pointX[i];
                    // Example with setYItem {42, 40, 38, 36, 34}: yCell is 2, yTotalNumber 10 and
                    // maxY 44, so 37 maps to 0.7 * plotHeight and 34 to the bottom edge.
                    mYpoint = (maxY - Float.valueOf(mPoints[i])) / yTotalNumber * plotHeight;
                    pointList.add(new ChartPoint( mXpoint, mYpoint));
                    // For n readings the list becomes p0, p0, p1 … pn-1, pn-1, pn-1, with size n +
                    // 3.
                    if (i == 0) {
                        pointList.add(new ChartPoint( mXpoint, mYpoint));
                    }

                    if (i == mPoints.length - 1) {
                        pointList.add(new ChartPoint( mXpoint, mYpoint));
                        pointList.add(new ChartPoint(mXpoint, mYpoint));
                    }
                }
                //绘制贝塞尔曲线
                curPath.moveTo(pointList.get(0).getX(), pointList.get(0).getY());
                int size = pointList.size();
                // The loop runs n - 1 times. Pass i draws from reading i to reading i + 1
                // (pointList[i + 2]), with the duplicated ends standing in for missing neighbours;
                // a single reading yields only the moveTo and no curve.
                for (int i = 0; i < size - 4; i++) {
                    // computeControlPoints must run before cubicTo, since it writes the four
                    // mMiddle fields that cubicTo reads.
                    computeControlPoints(pointList.get(i), pointList.get(i + 1), pointList.get(i + 2), pointList.get(i + 3));
                    curPath.cubicTo(mMiddleXone, mMiddleYone, mMiddleXway, mMiddleYway, pointList.get(i + 2).getX(), pointList.get(i + 2).getY());
                }
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(curPath, paint);

                // A 4dp white disc under a 2dp coloured one gives each marked point a ring over
                // the curve.
                whitePaint.reset();
                whitePaint.setColor(Color.WHITE);
                whitePaint.setAntiAlias(true);

                pointCirclePaint.reset();
                pointCirclePaint.setColor(mPointColor);
                pointCirclePaint.setAntiAlias(true);

                pointTextPaint.reset();
                pointTextPaint.setTextSize(dpToPx(mPointFontSize));
                pointTextPaint.setAntiAlias(true);
                for (int i = 0; i < mPoints.length; i++) {
                    mXpoint = pointX[i];
                    String number =mPoints[i];
                    mYpoint = (maxY - Float.valueOf(number)) / yTotalNumber * plotHeight;
                    curPath.lineTo(mXpoint, mYpoint);
                    // Readings below tempMinY use the other colour, up to tempMaxY inclusive the
                    // normal colour, up to tempMaxFever the low-fever colour, and up to
                    // tempMinFever the high-fever colour. Example in Celsius: 38.0 is above 37.4
                    // and at most 38.5, so it is low-fever. A reading above tempMinFever matches
                    // no branch and keeps the previous colour.
                    if (Float.valueOf(number) < tempMinY) {
                        pointTextPaint.setColor(mPointOtherTextColor);
                        pointCirclePaint.setColor(mPointOtherTextColor);
                    } else if (Float.valueOf(number) >= tempMinY && Float.valueOf(number) <= tempMaxY) {
                        pointTextPaint.setColor(mPointNormalTextColor);
                        pointCirclePaint.setColor(mPointNormalTextColor);
                    } else if (Float.valueOf(number) > tempMaxY && Float.valueOf(number) <= tempMaxFever) {
                        pointTextPaint.setColor(mPointLowFeverTextColor);
                        pointCirclePaint.setColor(mPointLowFeverTextColor);
                    } else if (Float.valueOf(number) > tempMaxFever && Float.valueOf(number) <= tempMinFever) {
                        pointTextPaint.setColor(mPointHighFeverTextColor);
                        pointCirclePaint.setColor(mPointHighFeverTextColor);
                    }

                    // Markers and value text follow the same xIntervalNum stride as the labels,
                    // with the text placed 10dp left of and 10dp above the point.
                    if (xIntervalNum != 0 && i % xIntervalNum == 0) {
                        canvas.drawCircle(mXpoint, mYpoint, dpToPx(4), whitePaint);
                        canvas.drawCircle(mXpoint, mYpoint, dpToPx(2), pointCirclePaint);
                        canvas.drawText(number, mXpoint - dpToPx(10), mYpoint - dpToPx(10), pointTextPaint);
                    }
                }
            } else {
                int textw = (int) textPaint.measureText("no data");
                canvas.drawText("no data", (chartWidth / 2) - (textw / 2), chartHeight / 2, textPaint);
            }
        }

    /**
     * Size in dp, applied at the next onMeasure; a value of 0 or less falls back to the spec size.
     */
    public void setWidth(int width) {
        this.mWidth = width;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    //设置x轴
    public void setXItem(String[] lable) {
        xItems = lable;
    }

    //设置xLable颜色
    public void setXAxisTextColor(int textColor) {
        this.mXAxisTextColor = textColor;
    }

    //设置lable大小
    public void setXAxisFontSize(float textSize) {
        this.mXAxisFontSize = textSize;
    }

    //设置点颜色
    public void setPointColor(int pointColor) {
        this.mPointColor = pointColor;
    }

    //设置点
    public void setPoints(String[] points) {
        mPoints = points;

    }

    //设置点大小
    public void setPointFontSize(float fontSize) {
        this.mPointFontSize = fontSize;
    }

    //设置x轴间隔
    public void setxIntervalNum(int xIntervalNum) {
        // Besides setting the label stride, this divides the measured width in onMeasure; 0 turns
        // off labels, dots and value text.
        this.xIntervalNum = xIntervalNum;
    }

    //是否是摄氏度显示
    public void setIsentigrade(boolean isentigrade) {
        this.isentigrade = isentigrade;
    }

    public void setYAxisFontSize(float mYAxisFontSize) {
        this.mYAxisFontSize = mYAxisFontSize;
    }

    public void setmPointNormalTextColor(int mPointNormalTextColor) {
        this.mPointNormalTextColor = mPointNormalTextColor;
    }

    public void setmPointLowFeverTextColor(int mPointLowFeverTextColor) {
        this.mPointLowFeverTextColor = mPointLowFeverTextColor;
    }

    public void setmPointHighFeverTextColor(int mPointHighFeverTextColor) {
        this.mPointHighFeverTextColor = mPointHighFeverTextColor;
    }

    public void setmPointOtherTextColor(int mPointOtherTextColor) {
        this.mPointOtherTextColor = mPointOtherTextColor;
    }

    /**
     * Rounds to the nearest pixel: 14dp at density 2.75 gives 38.5 + 0.5, which becomes 39px.
     */
    private int dpToPx(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /*compute control points*/
    private void computeControlPoints(final ChartPoint first, final ChartPoint second, final ChartPoint third, final ChartPoint fourth) {
        // Computes the two control points for the segment from second to third, with first and
        // fourth as neighbours, and stores them in mMiddleXone, mMiddleYone, mMiddleXway and
        // mMiddleYway.
        float mXFirstPoint = first.getX();
        float mYFirstPoint = first.getY();

        float mXSecondPoint = second.getX();
        float mYSecondPoint = second.getY();

        float mXThirdPoint = third.getX();
        float mYThirdPoint = third.getY();

        float mXFourthPoint = fourth.getX();
        float mYFourthPoint = fourth.getY();

        /*计算中间坐标点*/
        float xMiddlePointFirstWay = (mXFirstPoint + mXSecondPoint) / 2;
        float xMiddlePointSecondWay = (mXSecondPoint + mXThirdPoint) / 2;
        float yMiddlePointSecondWay = (mYSecondPoint + mYThirdPoint) / 2;
        //中间点间距
        float mxLengthFirst = (float) Math.sqrt((float) (Math.pow(mXSecondPoint - mXFirstPoint, 2) + Math.pow(mYSecondPoint - mYFirstPoint, 2)));
        float mxLengthSecond = (float) Math.sqrt((float) (Math.pow(mXThirdPoint - mXSecondPoint, 2) + Math.pow(mYThirdPoint - mYSecondPoint, 2)));
        float mxLengthThird = (float) Math.sqrt((float) (Math.pow(mXFourthPoint - mXThirdPoint, 2) + Math.pow(mYFourthPoint - mYThirdPoint, 2)));
        //间距比例
        float mFirstProportion = mxLengthFirst / (mxLengthFirst + mxLengthSecond);
        // Each proportion is one side's share of the sum with its neighbouring side. The sums stay
        // non-zero while neighbouring points differ in x.
        float mSecondProportion = mxLengthSecond / (mxLengthThird + mxLengthSecond);
        // Cutting the line between midpoints m1 (first, second) and m2 (second, third) at that
        // ratio gives B1; B2 is cut the same way between m2 and m3 (third, fourth). The controls
        // then reduce to second + (m2 - B1) / 2 and third + (m2 - B2) / 2, rounded up.
        float mMiddlePointXwayFirst = (float) (xMiddlePointFirstWay + ((xMiddlePointSecondWay - xMiddlePointFirstWay) * mFirstProportion));
        float mMiddlePointYwayFirst = (float) ((mYFirstPoint + mYSecondPoint) / 2 + (((mYSecondPoint + mYThirdPoint) / 2 - (mYFirstPoint + mYSecondPoint) / 2) * mFirstProportion));

        float mMiddlePointXwaySecond = (float) (xMiddlePointSecondWay + ((((mXThirdPoint + mXFourthPoint) / 2) - xMiddlePointSecondWay) * mSecondProportion));
        float mMiddlePointYwaySecond = (float) ((mYSecondPoint + mYThirdPoint) / 2 + (((((mYThirdPoint + mYFourthPoint) / 2) - (mYSecondPoint + mYThirdPoint) / 2) * mSecondProportion)));
        /*计算中间坐标点结束 坐标点为贝塞尔曲线的坐标点*/
        mMiddleXone = (float) Math.ceil((xMiddlePointSecondWay - mMiddlePointXwayFirst) * 0.5 + mMiddlePointXwayFirst + mXSecondPoint - mMiddlePointXwayFirst);
        // Example: for (0,0), (10,0), (20,10), (30,10), B1 is (9.14, 2.07), giving control one
        // (12.93, 1.46) → (13, 2). B2 is (20.86, 7.93), giving control two (17.07, 8.54) → (18,
        // 9).
        mMiddleYone = (float) Math.ceil((yMiddlePointSecondWay - mMiddlePointYwayFirst) * 0.5 + mMiddlePointYwayFirst + mYSecondPoint - mMiddlePointYwayFirst);
        mMiddleXway = (float) Math.ceil((xMiddlePointSecondWay - mMiddlePointXwaySecond) * 0.5 + mMiddlePointXwaySecond + mXThirdPoint - mMiddlePointXwaySecond);
        mMiddleYway = (float) Math.ceil((yMiddlePointSecondWay - mMiddlePointYwaySecond) * 0.5 + mMiddlePointYwaySecond + mYThirdPoint - mMiddlePointYwaySecond);
    }

    public void setYItem(String[] yItems) {
        // Items run from the top of the scale to the bottom, and at least two are needed because
        // yCell divides by count - 1. The drawn range reaches one cell above the first item down
        // to exactly the last: for {42 … 34}, that is 44 to 34.
        int numberY = yItems.length;
        //刻度最大值
        float maxY = Float.valueOf(yItems[0]);
        //刻度最小值
        float minY = Float.valueOf(yItems[yItems.length - 1]);
        //一个刻度值
        yCell = (maxY - minY) / (numberY - 1);
        //总刻度值
        yTotalNumber = yCell * (yItems.length);
        this.yItems = yItems;
        yStartValue = Float.valueOf(yItems[0]);
    }
}

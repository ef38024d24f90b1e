/*
 * Connects a native single-line chart to React Native under the name in TAG, creating one
 * SimpleLineChartView for each JS element. Each @ReactProp setter passes its value unchanged to
 * the setter of the same name on the view. The exception is the array props, which parseToString
 * reduces to String arrays holding only the string entries. The manager holds no state, so it adds
 * no ordering rule of its own, and each update touches only the view passed in.
 */
package com.tuya.chart.viewmanager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;

import unnamed.SimpleLineChartView;

public class TYRCTSimpleLineChartManager extends SimpleViewManager<SimpleLineChartView> {

    /**
     * The JS side must request the component by this name, which differs from the class name.
     */
    private static final String TAG = "TYRCTLineChartView";

    @Override
    protected SimpleLineChartView createViewInstance(ThemedReactContext reactContext) {
        return new SimpleLineChartView(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }


    /**
     * 设置图标的标识position
     * @param simpleLineChartView
     * @param index
     */
    @ReactProp(name = "index")
    public void setIndex(SimpleLineChartView  simpleLineChartView, int index) {
        simpleLineChartView.setIndex(index);
    }

    @ReactProp(name = "yAxisHeight",defaultFloat = 0f)
    public void setYAxisHeight(SimpleLineChartView simpleLineChartView, float height) {
        // Because defaultFloat is 0f, clearing the prop in JS sends 0 to the view instead of
        // keeping the old height.
        simpleLineChartView.setYAxisHeight(height);
    }
    /**
     * 设置y轴最大值
     * @param simpleLineChartView
     * @param yAxisMax
     */
    @ReactProp(name = "yAxisMax",defaultFloat = 0f)
    public void setYAxisMax(SimpleLineChartView simpleLineChartView, float yAxisMax) {
        // Clearing the prop sends 0, which is passed on without being checked against the point
        // values.
        simpleLineChartView.setYAxisMax(yAxisMax);
    }

    /**
     * 设置y轴上面的数字个数
     * @param simpleLineChartView
     * @param yAxisNum
     */
    @ReactProp(name = "yAxisNum")
    public void setYAxisNum(SimpleLineChartView simpleLineChartView, int yAxisNum) {
        // No defaultInt is given, so 0 arrives when the prop is removed, and nothing here guards
        // against it.
        simpleLineChartView.setYAxisNum(yAxisNum);
    }


    @ReactProp(name = "yTextColor")
    public void setYTextColor(SimpleLineChartView simpleLineChartView, String color) {
        simpleLineChartView.setYTextColor(color);
    }

    @ReactProp(name = "yTextFontSize",defaultFloat = 0f)
    public void setYTextFontSize(SimpleLineChartView simpleLineChartView, float fontSize) {
        simpleLineChartView.setYTextFontSize(fontSize);
    }


    @ReactProp(name = "xAxisWidth",defaultFloat = 0f)
    public void setXAxisWidth(SimpleLineChartView simpleLineChartView, float width) {
        simpleLineChartView.setXAxisWidth(width);
    }

    @ReactProp(name = "xAxisTitleArray")
    public void setXAxisTitleArray(SimpleLineChartView simpleLineChartView, ReadableArray titleArray) {
        // Title entries that are not strings are dropped, so ["1", 2, "3"] reaches the view as
        // ["1", "3"].
        simpleLineChartView.setXAxisTitleArray(parseToString(titleArray));
    }

    @ReactProp(name = "xTextColor")
    public void setXTextColor(SimpleLineChartView simpleLineChartView, String color) {
        simpleLineChartView.setXTextColor(color);
    }

    @ReactProp(name = "xTextFontSize",defaultFloat = 0f)
    public void setXTextFontSize(SimpleLineChartView simpleLineChartView, float fontSize) {
        simpleLineChartView.setXTextFontSize(fontSize);
    }

    @ReactProp(name = "pointColor")
    public void setPointColor(SimpleLineChartView simpleLineChartView, String color) {
        simpleLineChartView.setPointColor(color);
    }

    @ReactProp(name = "pointArray")
    public void setPointArray(SimpleLineChartView simpleLineChartView, ReadableArray pointArray) {
        // Point values must be JS strings. [10, 20] becomes an empty array, while ["10", "20"]
        // arrives intact.
        simpleLineChartView.setPointArray(parseToString(pointArray));
    }

    @ReactProp(name = "pointTextColor")
    public void setPointTextColor(SimpleLineChartView simpleLineChartView, String color) {
        simpleLineChartView.setPointTextColor(color);
    }

    @ReactProp(name = "pointTextFontSize",defaultFloat = 0f)
    public void setPointTextFontSize(SimpleLineChartView simpleLineChartView, float fontSize) {
        simpleLineChartView.setPointTextFontSize(fontSize);
    }

    @ReactProp(name = "shadowColor")
    public void setShadowColor(SimpleLineChartView simpleLineChartView, String color) {
        simpleLineChartView.setShadowColor(color);
    }

    @ReactProp(name = "shadowColorOpacity")
    public void setShadowColorOpacity(SimpleLineChartView simpleLineChartView, float shadowColorOpacity) {
        // The opacity is passed on as a raw float with no clamping here.
        simpleLineChartView.setShadowColorOpacity(shadowColorOpacity);
    }



    /**
     * Filters the bridge array down to its String entries in order, skipping nulls, numbers,
     * booleans, maps and nested arrays. A null array, or one with no strings, gives a new
     * zero-length array, never null.
     */
    private String[] parseToString(ReadableArray arr){
        if(arr==null){
            return new String[0];
        }
        ArrayList<String> stringList=new ArrayList<>();
        for(int i=0;i<arr.size();i++){
            ReadableType type= arr.getType(i);
            switch (type){
                case String:
                    String item= arr.getString(i);
                    stringList.add(item);
                    break;
                default:
                    break;
            }

        }
        if(stringList.size()==0){
            return new String[0];
        }
        // The array is sized to the list, so toArray fills and returns this array instead of
        // allocating another.
        String[] stringArr=new String[stringList.size()];
        return stringList.toArray(stringArr);

    }



}

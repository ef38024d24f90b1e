/*
 * Exposes a native curve chart to React Native. The bridge creates one CurveLineChartView for each
 * JS element through createViewInstance and registers the component under the name that getName
 * returns. Each @ReactProp setter takes a prop value from JavaScript and passes it straight to the
 * matching setter on that view; the manager keeps no state of its own. Array props go through
 * parseToString first, so the view receives String arrays that hold only the string entries of the
 * JS array. Colors, fever-area colors and opacities go to the view unchanged, as strings or
 * floats.
 */
package com.tuya.chart.viewmanager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;

import unnamed.CurveLineChartView;

/**
 * 曲线统计图
 */

public class TYRCTCurveLineChartManager extends SimpleViewManager<CurveLineChartView>{

    /**
     * JavaScript must look up the component by this exact string, which differs from the class
     * name, so renaming it breaks the JS side's lookup.
     */
    private static final String TAG = "TYRCTCurveChartView";

    @Override
    protected CurveLineChartView createViewInstance(ThemedReactContext reactContext) {
        // The UI manager calls this once for each mounted element and gives the themed context to
        // the view as its Android Context.
        return new CurveLineChartView(reactContext);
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
    public void setIndex(CurveLineChartView simpleLineChartView, int index) {
        simpleLineChartView.setIndex(index);
    }

    @ReactProp(name = "yAxisHeight",defaultFloat = 0f)
    public void setYAxisHeight(CurveLineChartView curveLineChartView, float height) {
        // Because defaultFloat is 0f, removing the prop or sending null from JS calls this setter
        // with 0 instead of keeping the previous height.
        curveLineChartView.setYAxisHeight(height);
    }

    @ReactProp(name = "yTextColor")
    public void setYTextColor(CurveLineChartView curveLineChartView, String color) {
        curveLineChartView.setYTextColor(color);
    }

    @ReactProp(name = "yTextFontSize",defaultFloat = 0f)
    public void setYTextFontSize(CurveLineChartView curveLineChartView, float fontSize) {
        curveLineChartView.setYTextFontSize(fontSize);
    }


    @ReactProp(name = "xAxisWidth",defaultFloat = 0f)
    public void setXAxisWidth(CurveLineChartView curveLineChartView, float width) {
        curveLineChartView.setXAxisWidth(width);
    }

    @ReactProp(name = "xAxisTitleArray")
    public void setXAxisTitleArray(CurveLineChartView curveLineChartView, ReadableArray titleArray) {
        // A null array, which is what arrives when the prop is removed, becomes an empty String
        // array, and entries that are not strings are dropped. For example, ["Mon", 2, "Wed"]
        // arrives as ["Mon", "Wed"].
        curveLineChartView.setXAxisTitleArray(parseToString(titleArray));
    }

    @ReactProp(name = "xTextColor")
    public void setXTextColor(CurveLineChartView curveLineChartView, String color) {
        curveLineChartView.setXTextColor(color);
    }

    @ReactProp(name = "xTextFontSize",defaultFloat = 0f)
    public void setXTextFontSize(CurveLineChartView curveLineChartView, float fontSize) {
        curveLineChartView.setXTextFontSize(fontSize);
    }

    @ReactProp(name = "pointColor")
    public void setPointColor(CurveLineChartView curveLineChartView, String color) {
        curveLineChartView.setPointColor(color);
    }

    @ReactProp(name = "pointArray")
    public void setPointArray(CurveLineChartView curveLineChartView, ReadableArray pointArray) {
        // Points must be sent from JS as strings. A numeric array such as [36.5, 37.2] is filtered
        // down to an empty array by parseToString, while ["36.5", "37.2"] passes through intact.
        curveLineChartView.setPointArray(parseToString(pointArray));
    }

    @ReactProp(name = "pointTextFontSize",defaultFloat = 0f)
    public void setPointTextFontSize(CurveLineChartView curveLineChartView, float fontSize) {
        curveLineChartView.setPointTextFontSize(fontSize);
    }

    @ReactProp(name = "xAxisIntervalNum")
    public void setmXAxisIntervalNum(CurveLineChartView curveLineChartView, int mXAxisIntervalNum) {
        // No defaultInt is given, so the annotation's default of 0 is passed when the prop is
        // removed.
        curveLineChartView.setmXAxisIntervalNum(mXAxisIntervalNum);
    }



    @ReactProp(name = "isCentigrade",defaultBoolean = false)
    public void setIsCentigrade(CurveLineChartView curveLineChartView, boolean isCentigrade) {
        // The default for this flag is given explicitly as false.
        curveLineChartView.setIsCentigrade(isCentigrade);
    }

    @ReactProp(name = "normalTempAreaColor")
    public void setNormalTempAreaColor(CurveLineChartView curveLineChartView, String normalTempAreaColor) {
        curveLineChartView.setNormalTempAreaColor(normalTempAreaColor);
    }

    @ReactProp(name = "lowFeverTempAreaColor")
    public void setLowFeverTempAreaColor(CurveLineChartView curveLineChartView, String lowFeverTempAreaColor) {
        curveLineChartView.setLowFeverTempAreaColor(lowFeverTempAreaColor);
    }

    @ReactProp(name = "highFeverTempAreaColor")
    public void setHighFeverTempAreaColor(CurveLineChartView curveLineChartView, String highFeverTempAreaColor) {
        curveLineChartView.setHighFeverTempAreaColor(highFeverTempAreaColor);
    }

    @ReactProp(name = "normalTempColorOpacity")
    public void setNormalTempColorOpacity(CurveLineChartView curveLineChartView, float normalTempColorOpacity) {
        // The three opacity props reach the view as raw floats. This manager does no clamping or
        // range check, so the JS caller must keep them in whatever range the view accepts.
        curveLineChartView.setNormalTempColorOpacity(normalTempColorOpacity);
    }

    @ReactProp(name = "lowFeverColorOpacity")
    public void setLowFeverColorOpacity(CurveLineChartView curveLineChartView, float lowFeverColorOpacity) {
        curveLineChartView.setLowFeverColorOpacity(lowFeverColorOpacity);
    }

    @ReactProp(name = "highFeverColorOpacity")
    public void setHighFeverColorOpacity(CurveLineChartView curveLineChartView, float highFeverColorOpacity) {
        curveLineChartView.setHighFeverColorOpacity(highFeverColorOpacity);
    }


    @ReactProp(name = "normalPointTextColor")
    public void setmPointNormalTextColor(CurveLineChartView curveLineChartView, String mPointNormalTextColor) {
        // The JS prop names drop the m prefix that the Java setters carry; for example,
        // normalPointTextColor maps to setmPointNormalTextColor. Search by the annotation name
        // when tracing a prop.
        curveLineChartView.setmPointNormalTextColor(mPointNormalTextColor);
    }

    @ReactProp(name = "lowFeverPointTextColor")
    public void setmPointLowFeverTextColor(CurveLineChartView curveLineChartView, String lowFeverPointTextColor) {
        curveLineChartView.setmPointLowFeverTextColor(lowFeverPointTextColor);
    }

    @ReactProp(name = "highFeverPointTextColor")
    public void setmPointHighFeverTextColor(CurveLineChartView curveLineChartView, String highFeverPointTextColor) {
        curveLineChartView.setmPointHighFeverTextColor(highFeverPointTextColor);
    }

    @ReactProp(name = "otherPointTextColor")
    public void setmPointOtherTextColor(CurveLineChartView curveLineChartView, String otherPointTextColor) {
        curveLineChartView.setmPointOtherTextColor(otherPointTextColor);
    }

    /**
     * Converts a bridge array to a Java String array. It keeps only entries whose ReadableType is
     * String, in their original order, and skips every other type without error, including nulls,
     * numbers, maps and nested arrays.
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
        // A null input and an array with no string entries both produce a new zero-length array,
        // so the view never receives null from the array props.
        if(stringList.size()==0){
            return new String[0];
        }
        // Because the array is presized, toArray fills it and returns it directly instead of
        // allocating a second array.
        String[] stringArr=new String[stringList.size()];
        return stringList.toArray(stringArr);

    }



}

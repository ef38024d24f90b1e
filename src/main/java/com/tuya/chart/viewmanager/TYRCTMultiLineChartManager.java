/*
 * Exposes a native multi-line chart view to React Native JavaScript as the component
 * "TYRCTMultiLineChartView". Each @ReactProp setter forwards one JS prop to the view, turning JS
 * arrays and maps into String arrays and maps and keeping only string entries. Every shadow node
 * it creates is remembered in a weak set. After each prop update batch it finds the node whose
 * React tag matches the view's id and passes that node's style width and height to the view.
 */
package com.tuya.chart.viewmanager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.MultiLineChartView;

public class TYRCTMultiLineChartManager extends SimpleViewManager<MultiLineChartView> {
    /**
     * getName returns this, so JavaScript must request the component by exactly this string.
     */
    private static final String TAG="TYRCTMultiLineChartView";

    /**
     * Weak keys let shadow nodes that React Native drops be garbage-collected without explicit
     * removal. Both the add and the scan lock this set.
     */
    private final Set<LayoutShadowNode> mNodes = Collections.newSetFromMap(new WeakHashMap<LayoutShadowNode, Boolean>());

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        LayoutShadowNode node = super.createShadowNodeInstance();
        synchronized (mNodes) {
            // Recording the node here is what lets onAfterUpdateTransaction later pair a view with
            // its layout style by tag.
            mNodes.add(node);
        }
        return node;
    }

    @Override
    protected MultiLineChartView createViewInstance(ThemedReactContext reactContext) {

        return new MultiLineChartView(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    protected void onAfterUpdateTransaction (MultiLineChartView multiLineChartView) {
        synchronized (mNodes) {
            for (LayoutShadowNode node : mNodes) {
                if (node.getReactTag() == multiLineChartView.getId()) {
                    // The raw style values are passed through as numbers, whatever unit the style
                    // was declared in.
                    multiLineChartView.setXAxisWidth(node.getStyleWidth().value);
                    multiLineChartView.setYAxisHeight(node.getStyleHeight().value);
                }
            }
        }
    }




    @ReactProp(name="index")
    public void setIndex(MultiLineChartView mm, int index){
        mm.setIndex(index);

    }

    @ReactProp(name="isShowGrid")
    public void setIsShowGrid(MultiLineChartView mm, boolean gird){
        mm.setIsShowGrid(gird);
    }

    @ReactProp(name="gridColor")
    public void setGridColor(MultiLineChartView mm,String color){
        mm.setGridColor(color);
    }

    @ReactProp(name="axisLineColor")
    public void setAxisLineColor(MultiLineChartView mm,String color){
        mm.setAxisLineColor(color);
    }

    @ReactProp(name="yAxisTitleArray")
    public void setYAxisTitleArray(MultiLineChartView mm,ReadableArray array){
        mm.setYAxisTitleArray((parseToString(array)));
    }

    @ReactProp(name="yTextColor")
    public void setYTextColor(MultiLineChartView mm,String color){
        mm.setYTextColor(color);
    }

    /**
     * With defaultFloat 0, removing the prop in JS sends 0 to the view rather than keeping the
     * last size.
     */
    @ReactProp(name="yTextFontSize",defaultFloat = 0f)
    public void setYTextFontSize(MultiLineChartView mm,float size){
        mm.setYTextFontSize(size);
    }

    @ReactProp(name="xAxisPerWidth",defaultFloat = 0f)
    public void setXAxisPerWidth(MultiLineChartView mm,float width){
        mm.setXAxisPerWidth(width);
    }

    @ReactProp(name="xAxisTitleArray")
    public void setXAxisTitleArray(MultiLineChartView mm,ReadableArray array){
        mm.setXAxisTitleArray((parseToString(array)));
    }

    @ReactProp(name="xTextColor")
    public void setXTextColor(MultiLineChartView mm, String color){
        mm.setXTextColor(color);
    }

    @ReactProp(name="xTextFontSize",defaultFloat = 0f)
    public void setXTextFontSize(MultiLineChartView mm,float size){
        mm.setXTextFontSize(size);
    }


    /**
     * Builds a series-name to values map; only keys whose value is an array are kept. For example
     * {a:["1","2"], b:5} becomes {a:["1","2"]}. A null map clears all series with an empty map.
     */
    @ReactProp(name="dataList")
    public void setDataList(MultiLineChartView mm, ReadableMap readableMap){
        if (readableMap == null) {
            mm.setPointsMap(new HashMap<String,String[]>());
            return;
        }
        ReadableMapKeySetIterator iterator= readableMap.keySetIterator();
        Map<String,String[]> map=new HashMap<>();
        while (iterator.hasNextKey()){
            String key= iterator.nextKey();
            ReadableType type= readableMap.getType(key);

            // Any non-array value, including null, is dropped silently rather than rejected.
            switch (type){
                case Array:
                    String[] data=parseToString(readableMap.getArray(key));
                    map.put(key,data);
                    break;

                default:
                    break;
            }


        }

        mm.setPointsMap(map);
    }

    /**
     * Keeps only string values as colors; {a:"#f00", b:3} yields {a:"#f00"}. A null prop installs
     * an empty map.
     */
    @ReactProp(name="lineColors")
    public void setLineColors(MultiLineChartView mm,ReadableMap readableMap){
        if (readableMap == null) {
            mm.setPointsColorMap(new HashMap<String,String>());
            return;
        }
        ReadableMapKeySetIterator iterator= readableMap.keySetIterator();
        Map<String,String> map=new HashMap<>();
        while (iterator.hasNextKey()){
            String key= iterator.nextKey();
            ReadableType type= readableMap.getType(key);

            switch (type){
                case String:
                    String color=readableMap.getString(key);
                    map.put(key,color);
                    break;
                default:
                    break;
            }


        }
        mm.setPointsColorMap(map);
    }

    @ReactProp(name="xAxisInterval")
    public void setXAxisInterval(MultiLineChartView mm,int interval){
        // This int prop declares no default, so React Native supplies 0 when the prop is removed.
        mm.setXAxisInterval(interval);
    }

    @ReactProp(name="yAxisUnit")
    public void setYAxisUnit(MultiLineChartView mm,String unit){
        mm.setYAxisUnit(unit);
    }

    @ReactProp(name="isShowTips")
    public void setIsShowTips(MultiLineChartView mm,boolean isShowTips){
        mm.setIsShowTips(isShowTips);
    }

    /**
     * Converts a JS array to String[], returning an empty array for null. Non-string items are
     * skipped rather than kept as placeholders, so later items move up. For example ["1", 2, "3"]
     * yields ["1","3"], which can shift values relative to the x-axis titles.
     */
    private String[] parseToString(ReadableArray arr){
        if (arr == null) {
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
        String[] stringArr=new String[stringList.size()];
        // The pre-sized array is filled in place, so its length equals the number of string items
        // kept.
        return stringList.toArray(stringArr);

    }


}

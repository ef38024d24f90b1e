package com.tuya.reactnativesweeper.bean;

import java.util.List;
import java.util.Map;

/** The zones drawn in the map editor, for JS: each entry is {type, points: [{x, y}, ...]} in map coordinates. */
public class MapPointsData {
    /**
     * Null until setData is called; toString then shows data=null.
     */
    private List<Map<String, Object>> data;

    public List<Map<String, Object>> getData() {
        return data;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MapPointsData{data=" + data + '}';
    }
}

package com.tuya.reactnativesweeper.bean;

import android.graphics.PointF;

/** One edge of a map cell: its ends, the key it shares with the neighbouring cell, and whether it is shared. */
public class MapLineInfo {
    /**
     * start and end are kept as given, not copied.
     */
    private final PointF start;
    private final PointF end;
    /**
     * key stays null and flag stays false until they are set.
     */
    private String key;
    private boolean flag;

    public MapLineInfo(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}

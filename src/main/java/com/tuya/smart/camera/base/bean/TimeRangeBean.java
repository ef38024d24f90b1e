package com.tuya.smart.camera.base.bean;

/**
 * An event (motion, sound ...) in the cloud recordings: its bounds in seconds and what it was.
 */
public class TimeRangeBean {
    /**
     * Seconds are held in an int. Callers multiply by 1000L, as the motion adapter does, so the
     * product is a long: 1,600,000,000 × 1000 overflows an int.
     */
    private int startTime;
    private int endTime;
    private String describe;
    private String snapshotUrl;

    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public String getDescribe() { return describe; }
    public void setDescribe(String describe) { this.describe = describe; }
    public String getSnapshotUrl() { return snapshotUrl; }
    public void setSnapshotUrl(String snapshotUrl) { this.snapshotUrl = snapshotUrl; }
}

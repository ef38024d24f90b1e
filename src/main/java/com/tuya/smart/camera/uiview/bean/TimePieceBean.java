package com.tuya.smart.camera.uiview.bean;

/**
 * A piece of continuous recording on the time line: bounds in seconds, the cloud's data prefix, and
 * where play stopped in it.
 */
public class TimePieceBean {
    /**
     * Bounds are in seconds, and nothing checks that endTime is after startTime.
     */
    private int startTime;
    private int endTime;
    private int prefix;
    private int playTime;

    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public int getPrefix() { return prefix; }
    public void setPrefix(int prefix) { this.prefix = prefix; }
    public int getPlayTime() { return playTime; }
    public void setPlayTime(int playTime) { this.playTime = playTime; }

    public long getStartTimeInMillisecond() {
        // 1000L makes the product long. int seconds times 1000 would overflow past 2147483 s,
        // about 24.8 days.
        return startTime * 1000L;
    }
}

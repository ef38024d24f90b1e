/*
 * Carries one cloud-recording day as plain getters and setters: uploadDay names the day, and the
 * two long fields hold where that day starts and ends.
 */
package com.tuya.smart.camera.base.bean;

/**
 * A day with cloud recordings: the day and its bounds in seconds.
 */
public class CloudDayBean {
    private String uploadDay;
    private long currentStartDayTime;
    private long currentDayEndTime;

    public String getUploadDay() { return uploadDay; }
    public void setUploadDay(String uploadDay) { this.uploadDay = uploadDay; }
    public long getCurrentStartDayTime() { return currentStartDayTime; }
    public void setCurrentStartDayTime(long currentStartDayTime) { this.currentStartDayTime = currentStartDayTime; }
    public long getCurrentDayEndTime() { return currentDayEndTime; }
    public void setCurrentDayEndTime(long currentDayEndTime) { this.currentDayEndTime = currentDayEndTime; }
}

package com.tuya.smart.uispecs.component.dialog.bean;

/** A countdown page, in seconds (-1: not set): the time, its bounds, whether it has a start button and is counting. */
public class ContentTypeCountDownBean extends AbsContentTypeViewBean {
    private int time;
    private int minTime = -1;
    private int maxTime = -1;
    private boolean needStartCounting;
    private boolean counting;

    /**
     * The bounds start at -1 and counting starts false; set them after construction.
     */
    public ContentTypeCountDownBean(int time, boolean needStartCounting) {
        this.time = time;
        this.needStartCounting = needStartCounting;
    }

    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public int getMinTime() { return minTime; }
    public void setMinTime(int minTime) { this.minTime = minTime; }
    public int getMaxTime() { return maxTime; }
    public void setMaxTime(int maxTime) { this.maxTime = maxTime; }
    public boolean isNeedStartCounting() { return needStartCounting; }
    public boolean isCounting() { return counting; }
    /**
     * The counting state is separate from needStartCounting, which is fixed at construction.
     */
    public void setIsCounting(boolean counting) { this.counting = counting; }
}

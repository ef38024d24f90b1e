package com.tuya.smart.ipc.recognition.bean;

/**
 * The AI face service of one device: whether it is served, and until when.
 */
public class FaceServiceStatueBean {
    private boolean served;
    /**
     * Primitive fields: served is false and expiredTime is 0 when never set.
     */
    private long expiredTime;

    public boolean isServed() { return served; }
    public void setServed(boolean served) { this.served = served; }
    public long getExpiredTime() { return expiredTime; }
    public void setExpiredTime(long expiredTime) { this.expiredTime = expiredTime; }
}

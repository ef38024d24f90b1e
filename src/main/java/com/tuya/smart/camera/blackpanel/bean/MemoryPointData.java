package com.tuya.smart.camera.blackpanel.bean;

/** A memory point named in a command to the camera: its device and its number on the camera. */
public class MemoryPointData {
    private String devId;
    /**
     * This is the same number as CloudPlatformPointsBean's mpId, not its id.
     */
    private String mpId;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getMpId() { return mpId; }
    public void setMpId(String mpId) { this.mpId = mpId; }
}

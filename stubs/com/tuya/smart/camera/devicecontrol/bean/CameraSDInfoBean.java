// Stand-in for the camera SDK's SD card report: total, video and free space, and the card's status.
package com.tuya.smart.camera.devicecontrol.bean;

public class CameraSDInfoBean {
    private String totalSpace;
    private String videoSpace;
    private String freeSpace;
    private String status;

    public String getTotalSpace() { return totalSpace; }
    public void setTotalSpace(String totalSpace) { this.totalSpace = totalSpace; }
    public String getVideoSpace() { return videoSpace; }
    public void setVideoSpace(String videoSpace) { this.videoSpace = videoSpace; }
    public String getFreeSpace() { return freeSpace; }
    public void setFreeSpace(String freeSpace) { this.freeSpace = freeSpace; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}

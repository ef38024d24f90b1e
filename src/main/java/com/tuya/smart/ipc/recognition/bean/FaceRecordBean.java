/*
 * Holds a sighting's id, time and camera name, plus a select flag. The flag is plain mutable state
 * with no effect inside this class; FaceRecordAllBean adds a name and an image.
 */
package com.tuya.smart.ipc.recognition.bean;

/**
 * One sighting of a face by a camera.
 */
public class FaceRecordBean {
    private String id;
    private long createTime;
    private String devName;
    private boolean select;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public String getDevName() { return devName; }
    public void setDevName(String devName) { this.devName = devName; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}

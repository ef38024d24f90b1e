/*
 * Holds one caught face's id, scene and face image paths, capture time, the name of the camera
 * that caught it, and untyped encryption data. It has only getters and setters, with no checks or
 * derived values. createTime is a long whose unit this class does not fix.
 */
package com.tuya.smart.ipc.recognition.bean;

/**
 * A new face a camera has caught, waiting for the user to accept or refuse it.
 */
public class FacePhoto {
    private String id;
    private String scenePath;
    private String facePath;
    private long createTime;
    private String devName;
    private Object encryption;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getScenePath() { return scenePath; }
    public void setScenePath(String scenePath) { this.scenePath = scenePath; }
    public String getFacePath() { return facePath; }
    public void setFacePath(String facePath) { this.facePath = facePath; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public String getDevName() { return devName; }
    public void setDevName(String devName) { this.devName = devName; }
    public Object getEncryption() { return encryption; }
    public void setEncryption(Object encryption) { this.encryption = encryption; }
}

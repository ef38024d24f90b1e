package com.tuya.smart.ipc.recognition.bean;

/**
 * A sighting in the list of all sightings: also the face's name and its (maybe encrypted) image.
 */
public class FaceRecordAllBean extends FaceRecordBean {
    /**
     * id, time, device name and select flag come from FaceRecordBean.
     */
    private String name;
    private String path;
    private Object encryption;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Object getEncryption() { return encryption; }
    public void setEncryption(Object encryption) { this.encryption = encryption; }
}

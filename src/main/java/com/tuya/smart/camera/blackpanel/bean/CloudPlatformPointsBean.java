package com.tuya.smart.camera.blackpanel.bean;

/**
 * A memory point of a PTZ camera: its id, the camera's own number for it, its name and picture.
 */
public class CloudPlatformPointsBean {
    /**
     * id is distinct from mpId, the camera's own number, which MemoryPointData carries in
     * commands.
     */
    private String id;
    private String mpId;
    private String name;
    /**
     * Every field is null until set.
     */
    private String pic;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMpId() { return mpId; }
    public void setMpId(String mpId) { this.mpId = mpId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPic() { return pic; }
    public void setPic(String pic) { this.pic = pic; }
}

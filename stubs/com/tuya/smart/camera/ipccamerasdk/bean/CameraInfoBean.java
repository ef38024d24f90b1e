// Stand-in for the camera SDK's camera config: how the player reaches the camera and what it can do.
package com.tuya.smart.camera.ipccamerasdk.bean;

public class CameraInfoBean {
    private int p2pType;
    private String p2pId;
    private String password;
    private String skill;

    public int getP2pType() { return p2pType; }
    public void setP2pType(int p2pType) { this.p2pType = p2pType; }
    public String getP2pId() { return p2pId; }
    public void setP2pId(String p2pId) { this.p2pId = p2pId; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getSkill() { return skill; }
    public void setSkill(String skill) { this.skill = skill; }
}

package com.tuya.smart.panel.base.bean;

/** One device of a device-link group (devices that act together). */
public class DevLinkBean {
    private String devId;
    private String name;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}

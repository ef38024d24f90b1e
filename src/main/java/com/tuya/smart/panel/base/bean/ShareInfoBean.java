package com.tuya.smart.panel.base.bean;

/** Who shared a device or group with the user (tuya.m.sharing.sharer.resowner.find). */
public class ShareInfoBean {

    private String name;
    /**
     * Either field may be null until set.
     */
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

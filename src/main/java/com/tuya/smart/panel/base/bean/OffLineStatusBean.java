/*
 * Plain bean for one quick function of a device, holding the device id, the function type and
 * whether the function is enabled.
 */
package com.tuya.smart.panel.base.bean;

/** One quick function of a device (tuya.m.linkage.quick.function.list); functionType 2 is the offline reminder. */
public class OffLineStatusBean {

    private String devId;
    private int functionType;
    private boolean enabled;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

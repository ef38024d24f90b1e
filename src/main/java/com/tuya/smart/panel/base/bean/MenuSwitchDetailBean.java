package com.tuya.smart.panel.base.bean;

import java.util.Map;

/** A switch device's switches for multi-control: the name of each switch DP. */
public class MenuSwitchDetailBean {
    private String devId;
    /**
     * Each entry's key goes to PanelMultiFragment with the switch, and its value is the name
     * shown. PanelMultiActivity makes one tile per entry.
     */
    private Map<String, String> switchNames;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public Map<String, String> getSwitchNames() { return switchNames; }
    public void setSwitchNames(Map<String, String> switchNames) { this.switchNames = switchNames; }
}

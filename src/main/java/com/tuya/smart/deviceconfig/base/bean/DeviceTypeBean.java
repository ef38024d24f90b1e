/*
 * Plain holder with no logic; linkModes and display are kept by reference and start null, so a
 * type with no modes gives getLinkModes null, which ConfigOtherModelAdapter.setData turns into an
 * empty list.
 */
package com.tuya.smart.deviceconfig.base.bean;

import java.util.List;

/** One device type of the "add device" catalogue (tuya.m.category.scheme): how it pairs and what the pairing pages show. */
public class DeviceTypeBean {
    private String name;
    private String icon;
    /**
     * A bare int; nothing in this class interprets it.
     */
    private int capability;
    private List<Integer> linkModes;
    private DeviceTypeConfigBean display;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public int getCapability() { return capability; }
    public void setCapability(int capability) { this.capability = capability; }
    public List<Integer> getLinkModes() { return linkModes; }
    public void setLinkModes(List<Integer> linkModes) { this.linkModes = linkModes; }
    public DeviceTypeConfigBean getDisplay() { return display; }
    public void setDisplay(DeviceTypeConfigBean display) { this.display = display; }
}

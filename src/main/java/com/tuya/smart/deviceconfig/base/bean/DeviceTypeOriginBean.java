package com.tuya.smart.deviceconfig.base.bean;

/** One group of the device type catalogue: its tag and its device types as JSON. */
public class DeviceTypeOriginBean {
    private String tagName;
    /**
     * This is a JSON string of the group's device types, not a parsed list, so it must be parsed
     * before use.
     */
    private String schemeItems;

    public String getTagName() { return tagName; }
    public void setTagName(String tagName) { this.tagName = tagName; }
    public String getSchemeItems() { return schemeItems; }
    public void setSchemeItems(String schemeItems) { this.schemeItems = schemeItems; }
}

/*
 * Plain holder of one dashboard value, filled by the presenter and read by the adapter and the
 * sort page; every field, the value included, is a string.
 */
package com.tuya.smart.dashboard.bean;

/** One indoor value of the dashboard: a device's DP, its name, value ("--" when unknown) and unit. */
public class DashBoardBean {
    /**
     * Together with dpId, says which device DP this place of the dashboard shows; the sort page
     * looks the device up by this id to show its name.
     */
    private String devId;
    private String dpId;
    private String name;
    private String value;
    /**
     * May be null; the adapter and the sort page then show the value without a unit.
     */
    private String unit;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

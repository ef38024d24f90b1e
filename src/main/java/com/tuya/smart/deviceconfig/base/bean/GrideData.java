package com.tuya.smart.deviceconfig.base.bean;

/** One cell of the device type grid: a group title (view type 0) or a device type (view type 1). */
public class GrideData {
    private String title;
    /**
     * The number of grid columns this cell takes up.
     */
    private int spanCount;
    /**
     * 0 is a group title, which uses title. 1 is a device type, which uses deviceTypeBean. The
     * other field is left unset.
     */
    private int viewType;
    private DeviceTypeBean deviceTypeBean;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getSpanCount() { return spanCount; }
    public void setSpanCount(int spanCount) { this.spanCount = spanCount; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public DeviceTypeBean getDeviceTypeBean() { return deviceTypeBean; }
    public void setDeviceTypeBean(DeviceTypeBean deviceTypeBean) { this.deviceTypeBean = deviceTypeBean; }
}

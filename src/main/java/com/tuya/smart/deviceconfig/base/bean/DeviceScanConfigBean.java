/*
 * Mutable holder with no logic of its own. It keeps optional parts side by side, a DeviceBean, an
 * ActiveTokenBean, a GwInfoBean and an error response, each null until set, so a reader must check
 * for null before using any of them. Only configStatus and selected start with non-default values.
 */
package com.tuya.smart.deviceconfig.base.bean;

import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.interior.config.bean.ActiveTokenBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/**
 * A device found by the free scan, shown as one bubble: how it was found (deviceType), what it is, and how its
 * pairing went (configStatus 4097 pending, 4098 failed, 4099 done).
 */
public class DeviceScanConfigBean {
    private int deviceType;
    private String deviceConfigId;
    private String deviceConfigName;
    private String deviceConfigIcon;
    /**
     * Object fields are held by reference; the setters store what they are given without copying.
     */
    private ActiveTokenBean activeTokenBean;
    private DeviceBean deviceBean;
    /**
     * data and extra are stored as given; nothing in this class reads or parses them.
     */
    private List<String> data;
    private String extra;
    private GwInfoBean gwInfoBean;
    private ConfigErrorRespBean errorRespBean;
    /**
     * A new bean starts as pending, so it needs no setConfigStatus call before it is shown;
     * setConfigStatus accepts any int without checking it against the three codes.
     */
    private int configStatus = 4097;
    /**
     * New beans start selected; only setSelected(false) clears it.
     */
    private boolean selected = true;

    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public String getDeviceConfigId() { return deviceConfigId; }
    public void setDeviceConfigId(String deviceConfigId) { this.deviceConfigId = deviceConfigId; }
    public String getDeviceConfigName() { return deviceConfigName; }
    public void setDeviceConfigName(String deviceConfigName) { this.deviceConfigName = deviceConfigName; }
    public String getDeviceConfigIcon() { return deviceConfigIcon; }
    public void setDeviceConfigIcon(String deviceConfigIcon) { this.deviceConfigIcon = deviceConfigIcon; }
    public ActiveTokenBean getActiveTokenBean() { return activeTokenBean; }
    public void setActiveTokenBean(ActiveTokenBean activeTokenBean) { this.activeTokenBean = activeTokenBean; }
    public DeviceBean getDeviceBean() { return deviceBean; }
    public void setDeviceBean(DeviceBean deviceBean) { this.deviceBean = deviceBean; }
    public List<String> getData() { return data; }
    public void setData(List<String> data) { this.data = data; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public GwInfoBean getGwInfoBean() { return gwInfoBean; }
    public void setGwInfoBean(GwInfoBean gwInfoBean) { this.gwInfoBean = gwInfoBean; }
    public ConfigErrorRespBean getErrorRespBean() { return errorRespBean; }
    public int getConfigStatus() { return configStatus; }
    public void setConfigStatus(int configStatus) { this.configStatus = configStatus; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

/*
 * Mutable holder of five strings with plain getters and setters and no logic; every field is null
 * until set, and nothing here ties failStatus to errorCode, so one can be set without the other.
 */
package com.tuya.smart.deviceconfig.base.bean;

/** One row of the pairing result page: a paired device, or one that failed (failStatus, errorCode). */
public class DevConfigFacadeBean {
    private String devId;
    private String name;
    /**
     * A plain string, neither checked nor loaded here.
     */
    private String iconUrl;
    private String failStatus;
    private String errorCode;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getFailStatus() { return failStatus; }
    public void setFailStatus(String failStatus) { this.failStatus = failStatus; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
}

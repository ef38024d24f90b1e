// Stand-in for the vendor SDK's pairing error bean: a device that failed to pair, and why.
package com.tuya.smart.android.config.bean;

public class ConfigErrorRespBean {
    public String id;
    public String name;
    public String iconUrl;
    public String errorCode;
    public String errorMsg;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
}

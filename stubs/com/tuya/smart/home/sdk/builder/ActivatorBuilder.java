// Stand-in for the vendor SDK's Wi-Fi pairing request (EZ or AP): the router's SSID and password, and a token of the home.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

public class ActivatorBuilder {
    private Context context;
    private String ssid;
    private String password;
    private String token;
    private ActivatorModelEnum activatorModel = ActivatorModelEnum.TY_EZ;
    private long timeOut;
    private ITuyaSmartActivatorListener listener;

    public Context getContext() { return context; }
    public ActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public String getSsid() { return ssid; }
    public ActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }
    public String getPassword() { return password; }
    public ActivatorBuilder setPassword(String password) { this.password = password; return this; }
    public String getToken() { return token; }
    public ActivatorBuilder setToken(String token) { this.token = token; return this; }
    public ActivatorModelEnum getActivatorModel() { return activatorModel; }
    public ActivatorBuilder setActivatorModel(ActivatorModelEnum activatorModel) { this.activatorModel = activatorModel; return this; }
    public long getTimeOut() { return timeOut; }
    public ActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }
}

// Stand-in for the vendor SDK's camera pairing request: the router's SSID and password and a token, given to the camera in a QR code.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;

public class TuyaCameraActivatorBuilder {
    private Context context;
    private String ssid;
    private String password;
    private String token;
    private long timeOut;
    private ITuyaSmartCameraActivatorListener listener;

    public Context getContext() { return context; }
    public TuyaCameraActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public String getSsid() { return ssid; }
    public TuyaCameraActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }
    public String getPassword() { return password; }
    public TuyaCameraActivatorBuilder setPassword(String password) { this.password = password; return this; }
    public String getToken() { return token; }
    public TuyaCameraActivatorBuilder setToken(String token) { this.token = token; return this; }
    public long getTimeOut() { return timeOut; }
    public TuyaCameraActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ITuyaSmartCameraActivatorListener getListener() { return listener; }
    public TuyaCameraActivatorBuilder setListener(ITuyaSmartCameraActivatorListener listener) { this.listener = listener; return this; }
}

// Stand-in for the vendor SDK's settings of an activation from a device's scanned QR code (its uuid).
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaQRCodeActivatorBuilder {
    private String uuid;
    private long homeId;
    private Context context;
    private long timeOut = 100;
    private ITuyaSmartActivatorListener listener;

    public TuyaQRCodeActivatorBuilder setUuid(String uuid) { this.uuid = uuid; return this; }
    public TuyaQRCodeActivatorBuilder setHomeId(long homeId) { this.homeId = homeId; return this; }
    public TuyaQRCodeActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public TuyaQRCodeActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public TuyaQRCodeActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }

    public String getUuid() { return uuid; }
    public long getHomeId() { return homeId; }
    public Context getContext() { return context; }
    public long getTimeOut() { return timeOut; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
}

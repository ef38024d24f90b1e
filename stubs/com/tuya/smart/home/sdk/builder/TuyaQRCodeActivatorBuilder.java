// Stand-in for the vendor SDK's pairing request of a device by the uuid on its QR code, into a home.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaQRCodeActivatorBuilder {
    private Context context;
    private String uuid;
    private long homeId;
    private long timeOut;
    private ITuyaSmartActivatorListener listener;

    public Context getContext() { return context; }
    public TuyaQRCodeActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public String getUuid() { return uuid; }
    public TuyaQRCodeActivatorBuilder setUuid(String uuid) { this.uuid = uuid; return this; }
    public long getHomeId() { return homeId; }
    public TuyaQRCodeActivatorBuilder setHomeId(long homeId) { this.homeId = homeId; return this; }
    public long getTimeOut() { return timeOut; }
    public TuyaQRCodeActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
    public TuyaQRCodeActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }
}

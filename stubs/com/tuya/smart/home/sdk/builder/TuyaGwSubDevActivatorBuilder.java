// Stand-in for the vendor SDK's sub-device pairing request: the gateway (devId) that looks for Zigbee sub-devices.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwSubDevActivatorBuilder {
    private String devId;
    private long timeOut;
    private ITuyaSmartActivatorListener listener;

    public String getDevId() { return devId; }
    public TuyaGwSubDevActivatorBuilder setDevId(String devId) { this.devId = devId; return this; }
    public long getTimeOut() { return timeOut; }
    public TuyaGwSubDevActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
    public TuyaGwSubDevActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }
}

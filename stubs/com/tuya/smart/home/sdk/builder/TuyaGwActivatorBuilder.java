// Stand-in for the vendor SDK's wired gateway pairing request: a gateway found on the LAN and a token of the home.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwActivatorBuilder {
    private Context context;
    private String token;
    private HgwBean hgwBean;
    private long timeOut;
    private ITuyaSmartActivatorListener listener;

    public Context getContext() { return context; }
    public TuyaGwActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public String getToken() { return token; }
    public TuyaGwActivatorBuilder setToken(String token) { this.token = token; return this; }
    public HgwBean getHgwBean() { return hgwBean; }
    public TuyaGwActivatorBuilder setHgwBean(HgwBean hgwBean) { this.hgwBean = hgwBean; return this; }
    public long getTimeOut() { return timeOut; }
    public TuyaGwActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
    public TuyaGwActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }
}

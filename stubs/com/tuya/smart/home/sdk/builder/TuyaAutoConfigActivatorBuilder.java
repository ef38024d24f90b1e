// Stand-in for the vendor SDK's relayed pairing request: devices of the home (devIds) that pass the router to
// devices waiting nearby, with a token of the home.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

import java.util.List;

public class TuyaAutoConfigActivatorBuilder {
    private Context context;
    private List<String> devIds;
    private String token;
    private ITuyaSmartActivatorListener listener;

    public Context getContext() { return context; }
    public TuyaAutoConfigActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public List<String> getDevIds() { return devIds; }
    public TuyaAutoConfigActivatorBuilder setDevIds(List<String> devIds) { this.devIds = devIds; return this; }
    public String getToken() { return token; }
    public TuyaAutoConfigActivatorBuilder setToken(String token) { this.token = token; return this; }
    public ITuyaSmartActivatorListener getListener() { return listener; }
    public TuyaAutoConfigActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }
}

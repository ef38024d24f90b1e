package com.tuya.smart.deviceconfig.wired.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.DeviceConfigActivity;
import unnamed.DeviceConfigPresenter2;
import unnamed.WcDeviceConfigPresenter;

/** Wired gateway pairing: the device type's tip for a gateway on a network cable. */
public class DeviceWcConfigActivity extends DeviceConfigActivity {

    @Override
    public DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view) {
        return new WcDeviceConfigPresenter(ctx, view);
    }

    @Override
    protected String getPageName() {
        return "DeviceWcConfigActivity";
    }
}

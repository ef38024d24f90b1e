/*
 * Reuses the shared pairing screen of DeviceConfigActivity, differing only in the presenter it
 * supplies and its page name.
 */
package com.tuya.smart.deviceconfig.ap.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.DeviceConfigActivity;
import unnamed.DeviceConfigPresenter;
import unnamed.DeviceConfigPresenter2;

/** AP (hotspot) pairing: Wi-Fi password, joining the device's hotspot, binding, result. */
public class DeviceApConfigActivity extends DeviceConfigActivity {

    /**
     * The base class calls this for its presenter; this page supplies a DeviceConfigPresenter
     * built from the context and view it is given.
     */
    @Override
    public DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view) {
        return new DeviceConfigPresenter(ctx, view);
    }

    @Override
    protected String getPageName() {
        return "DeviceApConfigActivity";
    }
}

/*
 * Supplies the pairing activity with its presenter and page label. createPresenter returns a new
 * EzConfigPresenter bound to the given context and view, and getPageName returns a fixed label.
 */
package com.tuya.smart.deviceconfig.ez.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.DeviceConfigActivity;
import unnamed.DeviceConfigPresenter2;
import unnamed.EzConfigPresenter;

/** EZ (fast blink) pairing: Wi-Fi password, binding, result. */
public class DeviceEzConfigActivity extends DeviceConfigActivity {

    @Override
    public DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view) {
        // A fresh presenter on every call; none is cached.
        return new EzConfigPresenter(ctx, view);
    }

    @Override
    protected String getPageName() {
        return "DeviceEzConfigActivity";
    }
}

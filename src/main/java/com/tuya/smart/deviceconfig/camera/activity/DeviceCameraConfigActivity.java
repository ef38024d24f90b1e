/*
 * Supplies the pairing activity with its presenter and page label. createPresenter returns a new
 * QcConfigPresenter for the given context and view, and getPageName returns a fixed label.
 */
package com.tuya.smart.deviceconfig.camera.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.DeviceConfigActivity;
import unnamed.DeviceConfigPresenter2;
import unnamed.QcConfigPresenter;

/** Camera pairing: Wi-Fi password, a QR code the camera reads, binding, result. */
public class DeviceCameraConfigActivity extends DeviceConfigActivity {

    @Override
    public DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view) {
        // A fresh presenter on every call; this class stores no reference to it.
        return new QcConfigPresenter(ctx, view);
    }

    @Override
    protected String getPageName() {
        // Fixed string, identical to the class's simple name.
        return "DeviceCameraConfigActivity";
    }
}

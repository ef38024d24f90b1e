/*
 * Supplies the pairing activity with its presenter and page label. createPresenter returns a new
 * BluetoothScanPresenter bound to the given context and view, and getPageName returns a fixed
 * label.
 */
package com.tuya.smart.deviceconfig.bluetooth.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.BluetoothScanPresenter;
import unnamed.DeviceConfigActivity;
import unnamed.DeviceConfigPresenter2;

/** Bluetooth pairing: the device type's tip, then the Bluetooth scan page. */
public class DeviceBluetoothConfigActivity extends DeviceConfigActivity {

    @Override
    public DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view) {
        // A fresh presenter is built on every call; nothing here keeps a reference to it.
        return new BluetoothScanPresenter(ctx, view);
    }

    @Override
    protected String getPageName() {
        // Fixed string, identical to the class's simple name.
        return "DeviceBluetoothConfigActivity";
    }
}

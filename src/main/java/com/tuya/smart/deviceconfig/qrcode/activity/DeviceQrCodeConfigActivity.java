package com.tuya.smart.deviceconfig.qrcode.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.DeviceConfigActivity;
import unnamed.DeviceConfigPresenter2;
import unnamed.QrCodeBindPresenter;

/** Binding a device by the uuid of its QR code (the intent's "extra_device_qrcode_uuid"), then the result. */
public class DeviceQrCodeConfigActivity extends DeviceConfigActivity {

    @Override
    public DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view) {
        // Only the presenter differs from the other pairing pages; binding by the QR code's uuid
        // is its work.
        return new QrCodeBindPresenter(ctx, view);
    }

    @Override
    protected String getPageName() {
        return "DeviceQrCodeConfigActivity";
    }
}

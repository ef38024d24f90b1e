// Stand-in for the BLE module's scan listener.
package com.tuya.smart.ble.api;

import com.tuya.smart.android.ble.api.ScanDeviceBean;

public interface OnScanListener {
    void onNewDevice(ScanDeviceBean deviceBean);

    void onScanOver();

    void onScanStart();

    void onScanStop();
}

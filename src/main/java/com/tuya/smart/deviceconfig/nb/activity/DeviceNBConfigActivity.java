package com.tuya.smart.deviceconfig.nb.activity;

import unnamed.BaseActivity2;

/** Page of the NB-IoT device pairing, opened by the device type list; the repo holds none of its parts. */
public class DeviceNBConfigActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        // A fixed page name, independent of the class name.
        return "DeviceNBConfigActivity";
    }
}

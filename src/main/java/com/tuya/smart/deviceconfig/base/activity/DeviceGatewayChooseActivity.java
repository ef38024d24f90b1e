package com.tuya.smart.deviceconfig.base.activity;

import unnamed.BaseActivity2;

/** Page of the gateway choice for sub-device pairing, opened by the device type list; the repo holds none of its parts. */
public class DeviceGatewayChooseActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "DeviceGatewayChooseActivity";
    }
}

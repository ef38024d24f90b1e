package com.tuya.smart.deviceconfig.auto.activity;

import unnamed.BaseActivity2;

/** Page that pairs one free-scan device through a gateway (intent "configBean"); its bind fragment is not built yet. */
public class FreeScanDeviceBindActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "FreeScanDeviceBindActivity";
    }
}

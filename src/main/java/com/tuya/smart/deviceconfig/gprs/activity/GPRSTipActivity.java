package com.tuya.smart.deviceconfig.gprs.activity;

import unnamed.BaseActivity2;

/** Page of the GPRS device tip, opened by the device type list; the repo holds none of its parts. */
public class GPRSTipActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        // A fixed page name, independent of the class name.
        return "GPRSTipActivity";
    }
}

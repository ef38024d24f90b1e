package com.tuya.smart.scene.action.activity;

import unnamed.BaseActivity2;

/** Scene page opened by the scene pickers; its content comes with the scene issue. */
public class DeviceChooseActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "DeviceChooseActivity";
    }
}

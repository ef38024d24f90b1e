package com.tuya.smart.scene.condition.activity;

import unnamed.BaseActivity2;

/** Scene page opened by the scene pickers; its content comes with the scene issue. */
public class GeofenceSelectActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "GeofenceSelectActivity";
    }
}

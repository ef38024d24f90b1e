package com.tuya.smart.scene.condition.activity;

import unnamed.BaseActivity2;

/** Scene page opened by the scene pickers; an empty shell, as none of its content is in the app. */
public class GeofenceSelectActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        // Matches the class name; keep the two in step on a rename.
        return "GeofenceSelectActivity";
    }
}

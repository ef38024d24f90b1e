package com.tuya.smart.scene.action.activity;

import unnamed.BaseActivity2;

/** Scene page for a delay action; its content comes with its own issue. */
public class DelayActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "DelayActivity";
    }
}

package com.tuya.smart.scene.action.activity;

import unnamed.BaseActivity2;

/** Scene page for a notification action; its content comes with its own issue. */
public class PushOperatorActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "PushOperatorActivity";
    }
}

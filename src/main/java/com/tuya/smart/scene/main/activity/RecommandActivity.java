package com.tuya.smart.scene.main.activity;

import unnamed.BaseActivity2;

/** Scene page for a recommended scene; its content comes with its own issue. */
public class RecommandActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "RecommandActivity";
    }
}

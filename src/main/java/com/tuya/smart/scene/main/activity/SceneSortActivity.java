package com.tuya.smart.scene.main.activity;

import unnamed.BaseActivity2;

/** Scene page for sorting the home's scenes; its content comes with its own issue. */
public class SceneSortActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "SceneSortActivity";
    }
}

package com.tuya.smart.scene.condition.activity;

import unnamed.BaseActivity2;

/** Scene page listing weather conditions; its content comes with its own issue. */
public class ConditionCreateListActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "ConditionCreateListActivity";
    }
}

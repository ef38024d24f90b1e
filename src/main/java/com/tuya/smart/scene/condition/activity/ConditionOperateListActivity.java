package com.tuya.smart.scene.condition.activity;

import unnamed.BaseActivity2;

/** Scene page listing a condition's choices; its content comes with its own issue. */
public class ConditionOperateListActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "ConditionOperateListActivity";
    }
}

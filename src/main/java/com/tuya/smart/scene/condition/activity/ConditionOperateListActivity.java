package com.tuya.smart.scene.condition.activity;

import unnamed.BaseActivity2;

/** Scene page listing a condition's choices; an empty shell, as none of its content is in the app. */
public class ConditionOperateListActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        // Matches the class name; keep the two in step on a rename.
        return "ConditionOperateListActivity";
    }
}

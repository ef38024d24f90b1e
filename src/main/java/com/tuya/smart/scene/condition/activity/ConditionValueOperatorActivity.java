package com.tuya.smart.scene.condition.activity;

import unnamed.BaseActivity2;

/** Scene page for a value condition's operator and value; its content comes with its own issue. */
public class ConditionValueOperatorActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "ConditionValueOperatorActivity";
    }
}

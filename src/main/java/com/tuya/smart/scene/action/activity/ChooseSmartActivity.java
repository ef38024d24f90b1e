package com.tuya.smart.scene.action.activity;

import unnamed.BaseActivity2;

/** Scene page for picking automations to run or switch; its content comes with its own issue. */
public class ChooseSmartActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        return "ChooseSmartActivity";
    }
}

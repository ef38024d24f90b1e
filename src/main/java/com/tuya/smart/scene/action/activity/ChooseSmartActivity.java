package com.tuya.smart.scene.action.activity;

import unnamed.BaseActivity2;

/** Scene page for picking automations to run or switch; an empty shell, as none of its content is in the app. */
public class ChooseSmartActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        // Matches the class name; keep the two in step on a rename.
        return "ChooseSmartActivity";
    }
}

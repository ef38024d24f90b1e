package com.tuya.smart.scene.main.activity;

import unnamed.BaseActivity2;

/** Scene page for a recommended scene; an empty shell, as none of its content is in the app. */
public class RecommandActivity extends BaseActivity2 {

    @Override
    protected String getPageName() {
        // Same string as the class name, as the sort page's name is too.
        return "RecommandActivity";
    }
}

package com.tuya.smart.scene.edit.activity;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseActivity2;

/** Scene page for creating a scene; its content comes with its own issue. */
public class SmartAddActivity extends BaseActivity2 {

    public static Intent a(Context context) {
        return new Intent(context, SmartAddActivity.class);
    }

    @Override
    protected String getPageName() {
        return "SmartAddActivity";
    }
}

package com.tuya.smart.scene.edit.activity;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseActivity2;

/** Scene page for editing a tap-to-run scene; an empty shell, as none of its content is in the app. */
public class ManualEditActivity extends BaseActivity2 {

    /**
     * Returns a plain intent with no extras; callers add any they need.
     */
    public static Intent a(Context context) {
        return new Intent(context, ManualEditActivity.class);
    }

    @Override
    protected String getPageName() {
        return "ManualEditActivity";
    }
}

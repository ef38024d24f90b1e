package com.tuya.smart.scene.edit.activity;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseActivity2;

/** Scene page opened by the scene pickers; an empty shell, as none of its content is in the app. */
public class SmartEditActivity extends BaseActivity2 {

    /**
     * Returns a plain intent with no extras; callers add any they need.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SmartEditActivity.class);
    }

    @Override
    protected String getPageName() {
        // Matches the class name; keep the two in step on a rename.
        return "SmartEditActivity";
    }
}

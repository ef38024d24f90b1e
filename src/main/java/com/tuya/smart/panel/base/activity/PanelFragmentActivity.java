/*
 * Hosts whichever fragment class its start intent names. start puts the class name and an args
 * Bundle into the intent, and onCreate instantiates that class with those args into the content
 * view.
 */
package com.tuya.smart.panel.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import unnamed.BaseActivity2;

/** Hosts a settings page fragment (the share list), named with its arguments. */
public class PanelFragmentActivity extends BaseActivity2 {
    private static final String EXTRA_FRAGMENT = "fragment";

    public static void start(Context context, Class<? extends Fragment> fragment, Bundle args) {
        context.startActivity(new Intent(context, PanelFragmentActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragment.getName()).putExtra("args", args));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it here would drop the restored one and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), getIntent().getBundleExtra("args"))).commit();
        }
    }

    @Override
    protected String getPageName() {
        return "PanelFragmentActivity";
    }
}

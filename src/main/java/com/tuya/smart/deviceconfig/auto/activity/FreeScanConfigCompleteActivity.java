/*
 * Hosts MeshBindSuccessFragment in the shared fragment-host layout; the fragment does all the
 * page's work.
 */
package com.tuya.smart.deviceconfig.auto.activity;

import android.os.Bundle;

import unnamed.BaseActivity2;
import unnamed.MeshBindSuccessFragment;
import unnamed.R;

/** Result page of a free scan: the devices paired (intent "activedBeansJson") and those that failed. */
public class FreeScanConfigCompleteActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_fragment_host);
        // Only on a fresh start: after recreation the FragmentManager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.config_fragment_host, new MeshBindSuccessFragment()).commit();
        }
    }

    @Override
    protected String getPageName() {
        return "FreeScanConfigCompleteActivity";
    }
}

/*
 * Hosts ScanBindFragment in the shared fragment-host layout; the fragment supplies the page's
 * content and its result.
 */
package com.tuya.smart.deviceconfig.auto.activity;

import android.os.Bundle;

import unnamed.BaseActivity2;
import unnamed.R;
import unnamed.ScanBindFragment;

/** The free scan's Wi-Fi page: ScanBindFragment returns the SSID and password (result 100002). */
public class ScanConfigWifiChooseActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_fragment_host);
        // Skipped on recreation, when the FragmentManager has already restored the fragment, so
        // only one copy is shown.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.config_fragment_host, new ScanBindFragment()).commit();
        }
    }

    @Override
    protected String getPageName() {
        return "ScanConfigWifiChooseActivity";
    }
}

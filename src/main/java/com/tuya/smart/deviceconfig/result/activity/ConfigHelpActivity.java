package com.tuya.smart.deviceconfig.result.activity;

import android.text.TextUtils;

/** Pairing help: the common FAQ page when the app has one, else the EZ (or AP) mode's help page. */
public class ConfigHelpActivity extends ConfigDeviceWebViewActivity {

    @Override
    protected String pageUrl() {
        // Order: "Uri", then EZ_HELP_URL, then AP_HELP_URL. Each empty one falls through, and the
        // result may still be null.
        String url = super.pageUrl();
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("EZ_HELP_URL");
        }
        return TextUtils.isEmpty(url) ? getIntent().getStringExtra("AP_HELP_URL") : url;
    }
}

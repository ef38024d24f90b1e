package com.tuya.smart.deviceconfig.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.ap.activity.DeviceApConfigActivity;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity2;
import unnamed.ConfigCategory;
import unnamed.FreeScanFragment;
import unnamed.R;

/**
 * The add-device page: the free scan of nearby devices (FreeScanFragment); its manual add, or a pairing mode given
 * as the intent's "type" (ConfigCategory), opens that mode's pairing page.
 */
public class ConfigAllDMSActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_fragment_host);
        ConfigCategory type = (ConfigCategory) getIntent().getSerializableExtra("type");
        if (type != null) {
            openConfigPage(type);
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.config_fragment_host, new FreeScanFragment()).commit();
        }
    }

    /** Manual add: the Wi-Fi pairing page. */
    public void a() {
        openConfigPage(ConfigCategory.EZ);
    }

    /** The page shown. */
    public Fragment b() {
        return getSupportFragmentManager().findFragmentById(R.id.config_fragment_host);
    }

    private void openConfigPage(ConfigCategory type) {
        Class<?> page = type == ConfigCategory.AP ? DeviceApConfigActivity.class : DeviceEzConfigActivity.class;
        ActivityNavigator.navigate(this, new Intent(this, page), 0, false);
    }

    @Override
    protected String getPageName() {
        return "ConfigAllDMSActivity";
    }
}

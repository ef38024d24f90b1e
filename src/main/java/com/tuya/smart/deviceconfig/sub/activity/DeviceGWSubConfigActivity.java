/*
 * Supplies the pairing activity with a GwSubDevConfigPresenter that already knows its gateway.
 * createPresenter reads "devid" from the intent and sets it on the presenter before returning it,
 * so the presenter never exists without the id. getPageName returns a fixed label.
 */
package com.tuya.smart.deviceconfig.sub.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

import unnamed.DeviceConfigActivity;
import unnamed.DeviceConfigPresenter2;
import unnamed.GwSubDevConfigPresenter;

/** Sub-device pairing under the gateway of the intent's "devid": the device type's tip, binding, result. */
public class DeviceGWSubConfigActivity extends DeviceConfigActivity {

    @Override
    public DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view) {
        GwSubDevConfigPresenter presenter = new GwSubDevConfigPresenter(ctx, view);
        // The id is set before the presenter is handed out. A missing extra passes null.
        presenter.setDevId(getIntent().getStringExtra("devid"));
        return presenter;
    }

    @Override
    protected String getPageName() {
        return "DeviceGWSubConfigActivity";
    }
}

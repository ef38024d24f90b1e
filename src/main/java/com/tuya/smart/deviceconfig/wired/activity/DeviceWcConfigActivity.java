/*
 * Pairs a wired gateway on this page. Once the config presenter signals ready, the add button
 * switches to its loading state and a GwScanPresenter is created that reports back through
 * IScanGateway. The active flag follows onResume and onPause so the scan presenter can tell
 * whether the page is showing. The scan presenter, if one was created, is destroyed with the
 * activity.
 */
package com.tuya.smart.deviceconfig.wired.activity;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.wired.view.IScanGateway;

import unnamed.DeviceConfigActivity;
import unnamed.DeviceConfigPresenter2;
import unnamed.GwScanPresenter;
import unnamed.ToastUtil2;
import unnamed.WcDeviceConfigPresenter;

/** Wired gateway pairing: the device type's tip for a gateway on a network cable; the add button searches the LAN. */
public class DeviceWcConfigActivity extends DeviceConfigActivity implements IScanGateway {

    /**
     * Stays null until onConfigReady runs, so every use must check for null.
     */
    private GwScanPresenter scanPresenter;
    /**
     * True only between onResume and onPause; isActive() reports it to the scan presenter.
     */
    private boolean active;

    @Override
    public DeviceConfigPresenter2 createPresenter(Context ctx, IDeviceConfigView view) {
        return new WcDeviceConfigPresenter(ctx, view) {
            @Override
            public void onConfigReady() {
                // The button shows its loading state while the LAN search runs.
                loadingButton.setLoading(true);
                // This activity is passed both as context and as the IScanGateway the scan
                // presenter reports to.
                scanPresenter = new GwScanPresenter(DeviceWcConfigActivity.this, DeviceWcConfigActivity.this);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so isActive() turns true only once the page is fully resumed.
        active = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so callbacks that arrive while pausing already see an
        // inactive page.
        active = false;
        super.onPause();
    }

    @Override
    public void showToast(String message) {
        ToastUtil2.show(this, message);
    }

    @Override
    public boolean isActive() {
        // Lets the scan presenter skip UI work while the page is paused.
        return active;
    }

    @Override
    protected void onDestroy() {
        // The check is needed because the config step may never have become ready.
        if (scanPresenter != null) {
            scanPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "DeviceWcConfigActivity";
    }
}

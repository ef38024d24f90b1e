package com.tuya.smart.deviceconfig.auto.view;

/** The "devices found" page as its presenter sees it. */
public interface IScanFindConfigView {
    /**
     * ScanConfigFindDeviceActivity implements this as a no-op.
     */
    void hideLoading();
}

package com.tuya.smart.deviceconfig.auto.view;

/** A free-scan page as the pairing presenter sees it. */
public interface IFreeScanConfigView {
    void showLoading();

    void hideLoading();

    /** Shows that the device of this scan config (id and name) was paired. */
    void a(String configId, String name);
}

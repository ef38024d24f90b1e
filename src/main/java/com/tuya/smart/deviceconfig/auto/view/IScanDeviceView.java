package com.tuya.smart.deviceconfig.auto.view;

import android.graphics.Rect;

import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

/** The free-scan page (FreeScanFragment) as DeviceScanPresenter sees it. */
public interface IScanDeviceView extends IFreeScanConfigView {
    /** Shows a found device as a bubble at the position. */
    void a(DeviceScanConfigBean deviceBean, Rect position);

    /** Opens the system Wi-Fi settings. */
    void b();

    /** Wi-Fi was turned on or off. */
    void a(boolean isEnabled);

    /** Bluetooth was turned on or off. */
    void b(boolean isEnabled);
}

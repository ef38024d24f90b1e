/*
 * Callback for a device's firmware module list: onReceivedInfo gets the modules, onError a code
 * and a message.
 */
package com.tuya.smart.panel.newota.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

/** Receives a device's firmware modules. */
public interface IUpdateInfoParse {
    void onReceivedInfo(List<UpgradeInfoBean> beans);

    void onError(String code, String error);
}

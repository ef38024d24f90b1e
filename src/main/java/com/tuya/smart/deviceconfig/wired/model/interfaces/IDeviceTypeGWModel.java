package com.tuya.smart.deviceconfig.wired.model.interfaces;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.List;

/** LAN search of wired gateways and their product info. */
public interface IDeviceTypeGWModel {
    List<GwInfoBean> getGwInfoList();

    void startGwSearch();

    /**
     * Fetches product info for one gateway found on the LAN.
     */
    void queryGwInfo(HgwBean hgwBean);

    void stopGwSearch();
}

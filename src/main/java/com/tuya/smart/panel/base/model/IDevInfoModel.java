package com.tuya.smart.panel.base.model;

/** The "device information" page's model: loads the rows of one device. */
public interface IDevInfoModel {
    /**
     * Loads the rows for one device id per call.
     */
    void loadDevInfo(String devId);

    void onDestroy();
}

package com.tuya.smart.deviceconfig.base.view;

/** The bind step's page: a two-minute progress ring and the ticks "device found", "bound", "initialised". */
public interface IBindDeviceView {
    /**
     * Starts the two-minute ring; finishProgress ends it.
     */
    void startProgress();

    /**
     * devId is the id of the device that was just found.
     */
    void showDeviceFind(String devId);

    void showBindSuccess();

    void finishProgress();
}

package com.tuya.smart.deviceconfig.wired.view;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The gateway picker: the home's gateways (or sub-devices) to choose from. */
public interface IDeviceGatewayView {
    /**
     * Shows the given devices for the user to pick one.
     */
    void a(List<DeviceBean> devices);
}

package com.tuya.smart.commonbiz.api;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Told of device changes the device service sees. */
public interface OnDeviceServiceListener {
    void a(long id);

    void a(long groupId, String devId);

    void a(List<DeviceBean> list);
}

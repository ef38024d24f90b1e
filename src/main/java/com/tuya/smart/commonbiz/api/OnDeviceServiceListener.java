package com.tuya.smart.commonbiz.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/** Told of device changes the device service sees. */
public interface OnDeviceServiceListener {
    void a(long id);

    void a(long groupId, String devId);

    /**
     * a(null) does not compile, since null fits both a(String) and a(List); cast the null to pick
     * one.
     */
    void a(List<DeviceBean> list);

    /** A device was removed. */
    void b(String devId);

    /** A group was removed. */
    void b(long groupId);

    /**
     * b(null) matches both b(String) and b(List), so a null argument needs a cast.
     */
    void b(List<GroupBean> list);

    /** A group was added. */
    void a(String groupId);

    /** A device was renamed. */
    void a(String oldName, String newName);

    void a();
}

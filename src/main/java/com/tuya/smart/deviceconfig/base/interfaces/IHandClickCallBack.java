package com.tuya.smart.deviceconfig.base.interfaces;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;

/** Clicks in the add-device catalogue: a category in the left column, a device type on the right. */
public interface IHandClickCallBack {
    /**
     * position is the index of the tapped category in the left column.
     */
    void onLeftItemClick(int position);

    /**
     * The device type that was tapped in the right-hand grid.
     */
    void onRightItemClick(DeviceTypeBean deviceType);
}

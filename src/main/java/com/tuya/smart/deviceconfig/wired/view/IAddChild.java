package com.tuya.smart.deviceconfig.wired.view;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;

import java.util.List;

/** Adding a child device to a parent (gateway): the device types of the parent's capability. */
public interface IAddChild {
    interface IAddChildDevView {
        void showDeviceTypes(List<DeviceTypeBean> deviceTypes);

        void showToast(String message);
    }

    interface IAddChildDevModel {
        /**
         * parentCapability selects which device types are fetched.
         */
        void fetchDeviceTypes(int parentCapability);

        List<DeviceTypeBean> getDeviceTypeList();

        void onDestroy();
    }
}

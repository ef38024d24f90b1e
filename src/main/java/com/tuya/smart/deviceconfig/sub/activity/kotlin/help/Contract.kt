package com.tuya.smart.deviceconfig.sub.activity.kotlin.help

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean

/** The Zigbee sub-device help list: the device types, loaded from the cloud catalogue. */
interface Contract {
    interface View {
        fun showDeviceTypes(list: List<DeviceTypeBean>)
    }

    interface Presenter {
        fun loadDevices()
    }

    interface Model {
        fun loadDevices()

        /**
         * The list that loadDevices() fetched.
         */
        fun getDeviceList(): List<DeviceTypeBean>
    }
}

package com.tuya.smart.deviceconfig.sub.activity.kotlin.search

import android.graphics.Rect
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean

/** The gateway's sub-device search: the page shows each device found as a bubble; the presenter runs the search. */
interface Contract {
    interface View {
        /**
         * rect may be null; each call reports one device found.
         */
        fun showScannedDevice(configBean: DeviceScanConfigBean, rect: Rect?, count: Int)
    }

    interface Presenter {
        fun startActivator(gatewayId: String)

        fun stopActivator()
    }
}

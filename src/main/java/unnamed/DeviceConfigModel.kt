/*
 * Fetches device categories through DeviceConfigBusiness, flattens every JSON array found in the
 * response maps into one list of DeviceTypeBean, and reports the outcome with resultError or
 * resultSuccess using codes 1 and 0, the codes DeviceConfigPresenter3.handleMessage switches on.
 * After the success code, the presenter reads the collected list with getDeviceList. onDestroy
 * releases the business object.
 */
package unnamed

import android.content.Context
import com.alibaba.fastjson.JSONArray
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean
import com.tuya.smart.deviceconfig.sub.activity.kotlin.help.Contract

class DeviceConfigModel(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler), Contract.Model {

    /**
     * Nothing clears this list, so each successful loadDevices appends to whatever earlier loads
     * added.
     */
    private val devices = ArrayList<DeviceTypeBean>()

    /**
     * Created on first access, from either loadDevices or onDestroy.
     */
    private val mBusiness by lazy { DeviceConfigBusiness() }

    override fun loadDevices() {
        mBusiness
            .getCategorySchemeByCapability(0, object : Business.ResultListener<ArrayList<Map<*, *>>> {
                override fun onFailure(response: BusinessResponse?, data: ArrayList<Map<*, *>>?, msg: String?) {
                    // 1: loading failed
                    resultError(1, response?.errorCode, response?.errorMsg)
                }

                override fun onSuccess(response: BusinessResponse?, data: ArrayList<Map<*, *>>, msg: String?) {
                    for (item in data) {
                        // Only the map values are used; each one should be a JSONArray of device
                        // type objects, and the keys are ignored.
                        val iterator = item.entries.iterator()
                        while (iterator.hasNext()) {
                            try {
                                // A value that is not a JSONArray throws here; the catch below
                                // skips that entry, and the other entries still load.
                                val array = iterator.next().value as JSONArray
                                // Serialising to a string and parsing it again binds each element
                                // to a DeviceTypeBean.
                                val oneItems = JSONArray.parseArray(array.toString(), DeviceTypeBean::class.java)
                                devices.addAll(oneItems)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // 0: loading succeeded
                    resultSuccess(0, null)
                }
            })
    }

    /**
     * Returns the model's own list, so later loads also change what a caller already holds.
     */
    override fun getDeviceList() = devices

    override fun onDestroy() {
        mBusiness.onDestroy()
    }

}

/*
 * Model that hands pairing tokens and device ids to a lazily created DeviceConfigBusiness; the
 * first call to bindDevices or onDestroy creates that object.
 */
package unnamed

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel

/**
 * 配网绑定设备
 */
class BindDevicesModel constructor(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler) {

    private val mBusiness: DeviceConfigBusiness by lazy { DeviceConfigBusiness() }

    /**
     * 绑定tokens
     */
    fun bindDevices(tokens: List<String>, devList: List<String>) {
        mBusiness.resetDevices(tokens, devList)
    }

    override fun onDestroy() {
        mBusiness.onDestroy()
    }
}

/*
 * Runs a gateway sub-device activator and places each newly activated device at a random,
 * non-overlapping spot on screen. The activator listener removes duplicates by device id using
 * scanConfigs and builds a DeviceScanConfigBean the first time a device is seen. It then hands
 * that bean to showDevice, which picks a rectangle with findFreeRect and records it in
 * occupiedRects. Every non-null success is also forwarded to ActivatorManager. stopActivator and
 * onDestroy act on whichever activator startActivator created last.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.sub.activity.kotlin.search.Contract
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.Random

// 设备搜索-- 即 扫描绑定
class DeviceScanPresenter2(private val mView: Contract.View, private val mContext: Context) : BasePresenter(), Contract.Presenter {

    /**
     * Null until startActivator runs; each call to startActivator replaces this reference.
     */
    private var activator: ITuyaActivator? = null

    /**
     * Holds the rectangles already handed to the view; null entries are kept, so the list size
     * counts every device shown.
     */
    private val occupiedRects = ArrayList<Rect?>()

    /**
     * Keyed by device id, so repeat activations of the same device are not shown twice.
     */
    private val scanConfigs = HashMap<String, DeviceScanConfigBean>()

    override fun stopActivator() {
        activator?.stop()
    }

    override fun startActivator(gatewayId: String) {
        val config = TuyaGwSubDevActivatorBuilder()
            .setDevId(gatewayId)
            .setTimeOut(Int.MAX_VALUE.toLong())
            .setListener(object : ITuyaSmartActivatorListener {

                override fun onError(errorCode: String, errorMsg: String) {

                }

                override fun onActiveSuccess(devResp: DeviceBean?) {
                    if (devResp != null) {
                        val scannedDeviceId = devResp.getDevId()
                        if (!scanConfigs.containsKey(scannedDeviceId)) {
                            val scanDeviceConfig = DeviceScanConfigBean().apply {
                                deviceType = 8
                                deviceConfigId = devResp.getDevId()
                                deviceConfigName = devResp.getName()
                                deviceConfigIcon = devResp.getIconUrl()
                                deviceBean = devResp
                            }
                            // The device is shown before it is recorded, and both happen only on
                            // the first activation of an id.
                            showDevice(scanDeviceConfig)
                            scanConfigs.put(scannedDeviceId, scanDeviceConfig)
                        }
                        // Runs for every non-null success, including repeats that were already
                        // shown.
                        ActivatorManager.getInstance().onActiveSuccess(devResp)
                    }
                }

                override fun onStep(step: String, data: Any) {}
            })
        activator = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSubDevActivator(config)
        activator?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        activator?.onDestroy()
    }

    private fun showDevice(device: DeviceScanConfigBean) {
        val freeRect = findFreeRect()
        // The rectangle is stored even when null, so the first device is sent with count 1 and the
        // second with count 2.
        occupiedRects.add(freeRect)
        mView.showScannedDevice(device, freeRect, occupiedRects.size)
    }

    private fun findFreeRect() : Rect? {
        var freeRect = createRandomRect()
        var attempts = 1
        // Tries at most 100 random rectangles: attempts starts at 1, and if the 100th candidate
        // still overlaps, the method returns null. A null candidate also ends the loop and returns
        // null.
        while (freeRect != null && intersectsExisting(freeRect)) {
            if (attempts++ >= 100) return null
            freeRect = createRandomRect()
        }
        return freeRect
    }

    private fun createRandomRect() : Rect? {
        // A rectangle is made only with an Activity context and fewer than 8 occupied entries,
        // null entries included, so from the ninth device on the rectangle is always null.
        if (mContext is Activity && occupiedRects.size < 8) {
            // Keeps a 60dp margin so a 60dp-wide rectangle stays within the screen width; nextInt
            // throws if this width is not positive.
            val width = ScreenUtils.getScreenWidth(mContext) - PathUtils.dpToPx(mContext, 60f)
            val left = Random().nextInt(width)
            // The top is chosen in [0, 214dp) and the box is 60dp by 86dp, so at 1x density left
            // 100 and top 50 give Rect(100, 50, 160, 136).
            val top = Random().nextInt(PathUtils.dpIntToPx(mContext, 214))
            val right = PathUtils.dpIntToPx(mContext, 60) + left
            val bottom = PathUtils.dpIntToPx(mContext, 86) + top
            return Rect(left, top, right, bottom)
        } else {
            return null
        }
    }

    private fun intersectsExisting(rect: Rect) : Boolean {
        for (r in occupiedRects) {
            // Rect.intersect shrinks rect to the overlap when it returns true, which has no effect
            // here because an overlapping candidate is thrown away; rectangles that only touch at
            // an edge do not count as overlapping.
            if (r != null && rect.intersect(r)) return true
        }
        return false
    }

    companion object {


    }

}

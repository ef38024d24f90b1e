/*
 * Runs device pairing through the home SDK. Each start method builds an activator, gateway
 * searcher or BLE scan, keeps its handle in a field, and reports outcomes through resultSuccess or
 * resultError with a numeric code; stopAll stops every handle it holds. The token-based flows
 * first call requestActiveToken, which asks DeviceConfigBusiness for a token and builds and starts
 * the activator only inside the success callback. Found gateways are cached in hgwBeans, and
 * addGateway fills gwInfoList after a product lookup. The home id is read once from the family
 * service and used to pick device ids for the auto-config and gateway-router flows.
 */
package unnamed

import android.content.Context
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.ble.api.BleConfigService
import com.tuya.smart.ble.api.OnScanListener
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.api.IGwSearchListener
import com.tuya.smart.home.sdk.api.ITuyaGwSearcher
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.home.sdk.builder.TuyaAutoConfigActivatorBuilder
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.interior.config.bean.ActiveTokenBean
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 配网业务
 */
class ConfigPairingModel constructor(ctx: Context, handler: SafeHandler) : BaseModel(ctx, handler) {


    /**
     * Each handle is kept only so the matching stop method can reach it; starting a flow again
     * replaces the field, leaving the earlier activator without a reference here.
     */
    private var gwActivator: ITuyaActivator? = null
    private var autoConfigActivator: ITuyaActivator? = null
    private var ezWifiActivator: ITuyaActivator? = null
    private var gwRouterActivator: ITuyaActivator? = null
    private var gwSearcher: ITuyaGwSearcher? = null
    private var bleConfigService: BleConfigService? = null


    /**
     * Keyed by gwId, so a gateway reported twice overwrites its earlier entry instead of adding a
     * second one.
     */
    private val hgwBeans: HashMap<String, HgwBean> = HashMap<String, HgwBean>()
    private val gwInfoList = ArrayList<GwInfoBean>()


    /**
     * 网关添加子设备配网
     */
    fun startSubDevPairing(gatewayId: String) {
        // The SDK stops sub-device pairing under the given gateway after a 120 timeout; results
        // arrive with code 17 and device type 8.
        val activatorBuilder = TuyaGwSubDevActivatorBuilder()
            .setDevId(gatewayId)
            .setTimeOut(120)
            .setListener(object : ActivatorListener() {
                override fun onActiveSuccess(devResp: DeviceBean?) {
                    resultSuccess(17, this@ConfigPairingModel.buildScanConfig(devResp, 8, null))
                }
            })
        val activator = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator()
            .newSubDevActivator(activatorBuilder)
        activator.start()
        gwActivator = activator
    }

    /**
     * 停止网关添加子设备配网
     */
    fun stopPairing() {
        gwActivator?.stop()
    }

    /**
     * 扫描网关
     */
    fun startGwSearch() {
        // A new searcher is created on every call; only the last one is kept in gwSearcher for
        // stopGwSearch.
        val searcher = TuyaHomeSdk.getActivatorInstance().newTuyaGwActivator().newSearcher()
        val gwSearchListener = object : IGwSearchListener {
            override fun onDevFind(hgwBean: HgwBean?) {
                // Gateways whose id already matches a device in the current home return early and
                // are neither cached nor reported.
                val mFamilyServiceImpl = ServiceManager.getInstance().findService(AbsFamilyService::class.java.name) as AbsFamilyService
                val homeId = mFamilyServiceImpl.currentHomeId
                val beanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId)
                for (it in beanList) {
                    if (it.devId == hgwBean!!.gwId) {
                        return
                    }
                }
                if (hgwBean != null) {
                    hgwBeans[hgwBean.gwId] = hgwBean
                    resultSuccess(273, hgwBean)
                }
            }
        }
        searcher.registerGwSearchListener(gwSearchListener)
        gwSearcher = searcher
    }

    /**
     * 停止搜索网关
     */
    private fun stopGwSearch() {
        gwSearcher?.unRegisterGwSearchListener()
    }


    /**
     * Returns the live list itself, so callers see later additions from addGateway and can also
     * change it.
     */
    val gwInfos: ArrayList<GwInfoBean> get() = gwInfoList

    /**
     * 获取网关信息
     */
    fun addGateway(hgwBean: HgwBean) {
        val bean = GwInfoBean()
        bean.id = hgwBean.productKey
        bean.hgwBean = hgwBean
        // The lookup uses only the gateway's productKey as product id; type and version are passed
        // as null.
        mBusiness.getProductInfo(hgwBean.productKey, null, null, object : Business.ResultListener<ProductInfoBean> {
            override fun onFailure(bizResponse: BusinessResponse, productInfoBean: ProductInfoBean?, s: String?) {
                // The gateway is still added on failure, just without icon or name, and the error
                // code and message are forwarded with code 274.
                gwInfoList.add(bean)
                resultError(274, bizResponse.errorCode, bizResponse.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse, productInfoBean: ProductInfoBean?, s: String?) {
                if (productInfoBean != null) {
                    bean.icon = productInfoBean.icon
                    bean.name = productInfoBean.name
                }
                gwInfoList.add(bean)
                resultSuccess(275, null)
            }
        })
    }

    /**
     * 开始自动配网
     */
    fun startAutoConfigPairing() {
        val devIds = autoConfigDeviceIds
        if (devIds != null) {
            // Nothing is started when no device ids are found; on token failure the callback is
            // not run, so no activator starts either.
            requestActiveToken({ bean ->
                val activatorBuilder = TuyaAutoConfigActivatorBuilder()
                    .setContext(mContext)
                    .setDevIds(devIds)
                    .setToken(TuyaSmartNetWork.getRegion() + bean.token + bean.secret)
                    .setListener(object : ActivatorListener() {
                        override fun onActiveSuccess(devResp: DeviceBean?) {
                            // Unlike the other flows, a null devResp here sends a null payload
                            // instead of an empty DeviceScanConfigBean.
                            resultSuccess(4369, if (devResp != null) this@ConfigPairingModel.buildScanConfig(
                                devResp,
                                1,
                                bean
                            ) else null)
                        }
                    })
                val activator = TuyaHomeSdk.getActivatorInstance().newAutoConfigDevActivator(activatorBuilder)
                activator.start()
                autoConfigActivator = activator
            })
        }
    }

    /**
     * 停止自动配网
     */
    private fun stopAutoConfigPairing() {
        autoConfigActivator?.stop()
    }

    /**
     * Returns null when the home id is 0 or the home has no devices, but an empty list when
     * devices exist and none match. An empty list still leads to a token request and an activator
     * start.
     */
    private val autoConfigDeviceIds: List<String>?
        get() {
            if (mHomeId != 0L) {
                val ids = ArrayList<String>()
                val beanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
                if (beanList != null && beanList.size > 0) {
                    for (item in beanList) {
                        // Keeps online devices whose attribute has the lowest bit set. For
                        // example, attribute 5 gives 5 and 1 = 1, so it is kept, while attribute 6
                        // gives 0 and is skipped.
                        if (item.getDevAttribute() and 0b1L > 0 && item.isOnline!!) {
                            ids.add(item.devId)
                        }
                    }
                    return ids
                }
            }
            return null
        }

    /**
     * 开始网关配网
     */
    fun startGatewayRouterPairing() {
        val devIds = getGatewayRouterDeviceIds()
        if (devIds != null) {
            requestActiveToken({ bean ->
                val activatorBuilder = TuyaAutoConfigActivatorBuilder()
                    .setContext(mContext)
                    .setDevIds(devIds)
                    .setToken(TuyaSmartNetWork.getRegion() + bean.token + bean.secret)
                    .setListener(object : ActivatorListener() {
                        override fun onActiveSuccess(devResp: DeviceBean?) {
                            // Devices reported as ZigBee sub-devices are tagged type 8 and all
                            // others type 1. A null devResp takes the else branch and yields an
                            // empty config.
                            if (devResp?.isZigBeeSubDev == true) {
                                resultSuccess(69905, this@ConfigPairingModel.buildScanConfig(
                                    devResp,
                                    8,
                                    bean
                                ))
                            } else {
                                resultSuccess(69905, this@ConfigPairingModel.buildScanConfig(
                                    devResp,
                                    1,
                                    bean
                                ))
                            }
                        }
                    })
                val activator = TuyaHomeSdk.getActivatorInstance()
                    .newGatewayRouterDevActivator(activatorBuilder)
                activator.start()
                gwRouterActivator = activator
            })
        }
    }

    /**
     * 停止网关配网
     */
    private fun stopGatewayRouterPairing() {
        gwRouterActivator?.stop()
    }

    /**
     * 获取网关下devIds
     */
    private fun getGatewayRouterDeviceIds(): List<String>? {
        // Same rules as autoConfigDeviceIds, but it tests the bit with value 8. For example,
        // attribute 12 gives 12 and 8 = 8, so it is kept, while attribute 4 gives 0 and is
        // skipped.
        if (mHomeId != 0L) {
            val ids = ArrayList<String>()
            val beanList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mHomeId)
            if (beanList != null && beanList.size > 0) {
                for (item in beanList) {
                    if (item.getDevAttribute() and 8L > 0 && item.isOnline!!) {
                        ids.add(item.devId)
                    }
                }
                return ids
            }
        }
        return null
    }

    /**
     * 开始Wifi EZ模式（常规方式配网）
     */
    fun startEzWifiPairing(ssid: String, password: String) {
        // This flow needs no device ids; the SSID, password and token go to the EZ activator, and
        // the SDK stops it after a 120 timeout.
        requestActiveToken({ bean ->
            val activatorBuilder = ActivatorBuilder()
                .setSsid(ssid)
                .setContext(mContext)
                .setPassword(password)
                .setTimeOut(120)
                .setToken(TuyaSmartNetWork.getRegion() + bean.token + bean.secret)
                .setListener(object : ActivatorListener() {
                    override fun onActiveSuccess(devResp: DeviceBean?) {
                        resultSuccess(1, this@ConfigPairingModel.buildScanConfig(devResp, 1, bean))
                    }
                })
            val activator = TuyaHomeSdk.getActivatorInstance().newEZWifiConfigDevActivator(activatorBuilder)
            activator.start()
            ezWifiActivator = activator
        })
    }

    /**
     * 停止Wifi EZ模式（常规方式配网）
     */
    fun stopEzWifiPairing() {
        ezWifiActivator?.stop()
    }

    /**
     * 开始搜索蓝牙设备
     */
    fun startBleScan(start: Boolean) {
        val service = ServiceManager.getInstance().findService(BleConfigService::class.java.name) as BleConfigService
        // The start flag is passed straight to startLeScan; every device the scan finds is
        // reported with code 1118481.
        service.startLeScan(start, object : ScanListener() {
            override fun onNewDevice(bean: ScanDeviceBean?) {
                resultSuccess(1118481, bean)
            }
        })
        bleConfigService = service
    }

    /**
     * 停止蓝牙设备搜索
     */
    fun stopBleScan() {
        bleConfigService?.stopLeScan()
    }

    /**
     * 根据productId获取设备信息
     */
    fun loadDeviceConfig(deviceConfigBean: DeviceScanConfigBean, productId: String?, productType: String?, productVersion: String?) {
        // Both outcomes report the same code with the same bean, so the caller gets an answer even
        // when the lookup fails, just without a name or icon.
        mBusiness.getProductInfo(productId, productType, productVersion, object : Business.ResultListener<ProductInfoBean> {
            override fun onFailure(bizResponse: BusinessResponse?, productInfoBean: ProductInfoBean?, s: String?) {
                resultSuccess(17895697, deviceConfigBean)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, productInfoBean: ProductInfoBean?, s: String?) {
                if (productInfoBean != null) {
                    deviceConfigBean.deviceConfigName = productInfoBean.name
                    deviceConfigBean.deviceConfigIcon = productInfoBean.icon
                }
                resultSuccess(17895697, deviceConfigBean)
            }
        })
    }

    /**
     * 注册配网流程信息
     */
    fun registerTokens(tokens: List<String>, devIds: List<String>) {
        // Passes tokens and device ids straight to DeviceConfigBusiness.resetDevices, the same
        // call BindDevicesModel makes.
        mBusiness.resetDevices(tokens, devIds)
    }

    /**
     * 结束所有配网流程(不同Activator 工作流程)
     */
    fun stopAll() {
        // Each stop uses a null-safe call, so calling stopAll before a flow was started does
        // nothing for that flow.
        stopEzWifiPairing()
        stopAutoConfigPairing()
        stopGatewayRouterPairing()
        stopPairing()
        stopGwSearch()
        stopBleScan()
    }

    /**
     * 获取配网token
     */
    private fun requestActiveToken(callback: ((ActiveTokenBean) -> Unit)?) {

        // On failure only a toast with the error message is shown. A successful response with a
        // null token is dropped silently, so the waiting flow does not start.
        mBusiness.createActiveToken(object : Business.ResultListener<ActiveTokenBean> {
            override fun onFailure(bizResponse: BusinessResponse?, tokenBean: ActiveTokenBean?, s: String?) {
                ToastUtil2.showToast(mContext, bizResponse?.getErrorMsg())
            }

            override fun onSuccess(bizResponse: BusinessResponse?, tokenBean: ActiveTokenBean?, s: String?) {
                if (tokenBean != null) {
                    callback?.invoke(tokenBean)
                }
            }
        })
    }

    /**
     * Releases only the business object; activators, the searcher and the BLE scan are stopped by
     * stopAll or the individual stop methods.
     */
    override fun onDestroy() {
        mBusiness.onDestroy()
    }


    /**
     * With a null devResp the config keeps its default fields and the device type and token are
     * not set.
     */
    fun buildScanConfig(devResp: DeviceBean?, deviceType: Int, tokenBean: ActiveTokenBean?): DeviceScanConfigBean {
        val config = DeviceScanConfigBean()
        if (devResp != null) {
            config.deviceType = deviceType
            config.deviceConfigId = devResp.devId
            config.deviceConfigName = devResp.name
            config.deviceConfigIcon = devResp.iconUrl
            config.activeTokenBean = tokenBean
            config.deviceBean = devResp
        }
        return config
    }

    private val mBusiness: DeviceConfigBusiness by lazy { DeviceConfigBusiness() }
    /**
     * The lazy delegate reads the current home id on first access and keeps that value for the
     * lifetime of this model.
     */
    private val  mHomeId: Long  by lazy { (ServiceManager.getInstance().findService(AbsFamilyService::class.java.name) as AbsFamilyService).currentHomeId}


    /**
     * No-op adapter, so each flow overrides only onActiveSuccess; none of the listeners here
     * override onError or onStep, so those events are dropped.
     */
    open class ActivatorListener : ITuyaSmartActivatorListener{
        override fun onActiveSuccess(devResp: DeviceBean?) {

        }

        override fun onError(errorCode: String, errorMsg: String) {

        }

        override fun onStep(step: String, data: Any) {

        }
    }

    /**
     * No-op adapter for scan callbacks; startBleScan overrides only onNewDevice, so the start,
     * stop and scan-over events are ignored.
     */
    open class ScanListener : OnScanListener{
        override fun onNewDevice(deviceBean: ScanDeviceBean?) {

        }

        override fun onScanOver() {

        }

        override fun onScanStart() {

        }

        override fun onScanStop() {

        }
    }

    companion object
}

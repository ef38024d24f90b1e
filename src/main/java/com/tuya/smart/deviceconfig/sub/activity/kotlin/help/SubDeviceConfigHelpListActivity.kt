/*
 * Lists sub-device types that have help pages and opens the chosen type's help page in a web view.
 * The result of the presenter's loadDevices arrives in showDeviceTypes, which filters it into
 * mDataSource, the list given to the adapter in initListeners. Any TextEvent from the event bus
 * closes the screen, and one particular text first opens the search screen for the same gateway,
 * whose id travels as the "gateway_id" extra.
 */
package com.tuya.smart.deviceconfig.sub.activity.kotlin.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity
import com.tuya.smart.deviceconfig.sub.activity.kotlin.search.SubDeviceConfigSearchActivity
import com.tuya.smart.sdk.TuyaSdk
import kotlinx.android.synthetic.main.config_activity_device_config_help.*
import unnamed.AppResources
import unnamed.BaseActivity
import unnamed.DeviceConfigPresenter3
import unnamed.DeviceTypeAdapter
import unnamed.SpacingItemDecoration
import unnamed.TextEvent

class SubDeviceConfigHelpListActivity : BaseActivity<DeviceConfigPresenter3>(), Contract.View {

    /**
     * Read from the "gateway_id" extra in initPresenter and used only when opening the search
     * screen; it may be null.
     */
    private var gatewayId: String? = null

    /**
     * Passed to the adapter in initListeners and only ever cleared and refilled in place, since
     * the property itself is a val.
     */
    private val mDataSource: ArrayList<DeviceTypeBean> = ArrayList()

    private lateinit var mAdapter: DeviceTypeAdapter

    companion object Launcher {

        fun start(ctx: Context, gatewayId: String?) {
            val intent = Intent(ctx, SubDeviceConfigHelpListActivity::class.java)
            intent.putExtra("gateway_id", gatewayId)
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return AppResources.layout.config_activity_device_config_help
    }

    override fun initViews() {
        presenter = DeviceConfigPresenter3(this, this)
    }

    override fun initData() {
        initToolbar()
        setTitle(AppResources.string.config_sub_device_help_list_title)
    }

    override fun initPresenter() {
        gatewayId = intent.getStringExtra("gateway_id")
        presenter?.loadDevices()
    }

    /**
     * Entries without an icon or a name are dropped before the capability mask is applied; for
     * example, capability 4096 is kept, while 4097 and 0 are dropped. Reaching mAdapter throws if
     * initListeners has not yet assigned it.
     */
    override fun showDeviceTypes(list: List<DeviceTypeBean>) {
        mDataSource.clear()
        list.forEach {
            if (!TextUtils.isEmpty(it.icon) && !TextUtils.isEmpty(it.name)) {
                // keep entries with capability bit 12 set and bit 0 clear
                if (it.capability and (0x1 shl 12) > 1 && it.capability and 0x1 < 1) {
                    mDataSource.add(it)
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun initListeners() {
        mAdapter = DeviceTypeAdapter(mDataSource)
        mRecyclerView.addItemDecoration(SpacingItemDecoration(3))
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
    }

    override fun afterViews() {
        // The listener gets a position in mDataSource and opens that type's help URL under the
        // "Uri" extra with request code 1.
        mAdapter.clickListener = {
            var intent = Intent(this@SubDeviceConfigHelpListActivity, ConfigDeviceWebViewActivity::class.java)
            val dataBean = mDataSource[it]
            intent.putExtra("Uri", dataBean.display.zigsubHelpUrl)
            startActivityForResult(intent, 1)
        }

        setDisplayLeftFirstIcon(View.OnClickListener {
            finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TuyaSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSdk.getEventBus().unregister(this)
    }

    /**
     * Every TextEvent closes this screen; only the "pushActivatorEZModeView" text first opens the
     * search screen with the same gateway id.
     */
    fun onEvent(model: TextEvent) {
        if ("pushActivatorEZModeView" == model.text) {
            SubDeviceConfigSearchActivity.start(this, gatewayId)
        }
        finish()
    }

}

/*
 * Searches for sub-devices joining a gateway: a ripple animation plays while the presenter runs
 * the activator for the gateway id taken from the "gateway_id" extra. The presenter reports found
 * devices through showScannedDevice, which pins a card at the reported position and switches the
 * screen to its finished state with the running count. The complete button then stops the search
 * and swaps a help fragment into the container. The help link opens the help list for the same
 * gateway, and that list can reopen this screen.
 */
package com.tuya.smart.deviceconfig.sub.activity.kotlin.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.sub.activity.kotlin.help.SubDeviceConfigHelpListActivity
import kotlinx.android.synthetic.main.config_activity_sub_device_config_search.*
import unnamed.AppResources
import unnamed.BaseActivity
import unnamed.ConfigHelpFragment
import unnamed.DeviceScanPresenter2

class SubDeviceConfigSearchActivity : BaseActivity<DeviceScanPresenter2>(), Contract.View {

    /**
     * Set in initPresenter; while it is null the activator is never started.
     */
    private var gatewayId: String? = null

    companion object Launcher {

        fun start(ctx: Context, gatewayId: String?) {
            val intent = Intent(ctx, SubDeviceConfigSearchActivity::class.java)
            intent.putExtra("gateway_id", gatewayId)
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return AppResources.layout.config_activity_sub_device_config_search
    }

    override fun initViews() {
        presenter = DeviceScanPresenter2(this, this)
    }

    override fun initPresenter() {
        readGatewayId()
    }

    override fun initData() {
        initToolbar()
        setTitle(AppResources.string.config_sub_device_search_config_title)
    }

    override fun initListeners() {
        startRippleAndConfig()
    }

    override fun afterViews() {
        mConfigSeeHelp.setOnClickListener {
            SubDeviceConfigHelpListActivity.start(this, gatewayId)
        }
        // Hides itself, puts a new help fragment into rl_container, retitles the screen and stops
        // both the animation and the activator.
        mBtComplete.setOnClickListener {
            mBtComplete.setVisibility(View.GONE)
            supportFragmentManager.beginTransaction().
                    replace(AppResources.id.rl_container, ConfigHelpFragment()).commit()
            setTitle(AppResources.string.config_nearby_add_device_title)
            stopSearch()
        }
        setDisplayLeftFirstIcon(View.OnClickListener {
            finish()
        })
    }

    @SuppressLint("SetTextI18n")
    override fun showScannedDevice(configBean: DeviceScanConfigBean, rect: Rect?, count: Int) {
        // Without a rect no card is added, but the finished-state changes below still apply.
        if (null != rect) {
            var layParam = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
            val view = View.inflate(this, AppResources.layout.config_item_free_device, null)
            val imageView = view.findViewById<View>(AppResources.id.config_scan_img) as SimpleDraweeView
            val tvName = view.findViewById<View>(AppResources.id.config_scan_name) as TextView
            // A configured icon takes priority; otherwise types 2, 4, 5, 6 and 7 get one
            // background, type 3 gets another, and any other type is left without an image.
            if (!TextUtils.isEmpty(configBean.deviceConfigIcon)) {
                imageView.setImageURI(configBean.deviceConfigIcon)
            } else if (configBean.deviceType == 4 ||
                    configBean.deviceType == 5 ||
                    configBean.deviceType == 7 ||
                    configBean.deviceType == 2 ||
                    configBean.deviceType == 6) {
                // device types shown with the bluetooth icon
                imageView.setBackgroundResource(AppResources.drawable.bluetooth_device_icon)
            } else if (configBean.deviceType == 3) {
                // device type 3 is a gateway
                imageView.setBackgroundResource(AppResources.drawable.config_bitmap)
            }
            // The name falls back to the gateway string for type 3 and to a fixed label for every
            // other type.
            if (!TextUtils.isEmpty(configBean.deviceConfigName)) {
                tvName.text = configBean.deviceConfigName
            } else if (configBean.deviceType == 3) {
                tvName.setText(AppResources.string.smart_gateway)
            } else {
                tvName.text = "New Device"
            }
            // Margins are in pixels and place the card 10 to the right of the rect's left edge, at
            // its top; for a rect at left 50, top 120, the margins are 60, 120, 10, 0.
            layParam.setMargins(rect.left + 10, rect.top, 10, 0)
            mRlRectContainer.addView(view, layParam)
        }
        mBtComplete.setVisibility(View.VISIBLE)
        mConfigSeeHelp.setVisibility(View.GONE)
        mRippleView.stopRipple()
        mConfigFreeTip.text = String.format(getString(AppResources.string.config_sub_device_search_config_success_tip), count)
    }

    private fun startRippleAndConfig() {
        mRippleView.startRipple()
        // The ripple always starts, but the activator runs only if readGatewayId has already
        // produced a non-null id.
        gatewayId?.let { presenter?.startActivator(it) }
    }

    private fun stopSearch() {
        mRippleView.stopRipple()
        presenter?.stopActivator()
    }

    private fun readGatewayId() {
        gatewayId = intent.getStringExtra("gateway_id")
    }
}

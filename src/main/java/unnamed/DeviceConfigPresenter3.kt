/*
 * Shows a loading dialog and asks DeviceConfigModel to load device types. The model is built with
 * this presenter's mHandler, and its result codes are handled in handleMessage: code 0 hides the
 * dialog and passes the model's list to the view, and code 1 hides it and shows a toast with the
 * error. onDestroy runs the base cleanup first and then releases the model.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.sub.activity.kotlin.help.Contract

class DeviceConfigPresenter3(private val mContext: Context, private val mView: Contract.View) : BasePresenter(), Contract.Presenter {

    private val model = DeviceConfigModel(mContext, mHandler)

    override fun loadDevices() {
        LoadingDialogUtils.show(mContext, AppResources.StringIds.loading)
        model.loadDevices()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // loading succeeded
            0 -> {
                LoadingDialogUtils.hide()
                mView.showDeviceTypes(model.getDeviceList())
            }
            // loading failed
            1 -> {
                LoadingDialogUtils.hide()
                // The failure message carries a Result, and its error text is what the toast
                // shows.
                val result = msg.obj as Result<*>
                ToastUtil2.showToast(mContext, result.error)
            }
        }
        // Returns true for every message, including codes that match neither case.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        model.onDestroy()
    }

}

/*
 * Connects web page actions to the native device pairing flow. handle receives an action name from
 * the page and posts it as a text event. For four known names it then either opens the
 * configuration activity in a chosen mode, or finishes the host activity and posts a mode event.
 * init must run before handle, because it stores the activity that every mode path uses. Only the
 * AP action reports the call as handled; every other name returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

public class ActivatorWebViewHandler extends WebViewPlugin {

    private Activity activity;

    @Override
    public void init(Context context, TuyaWebView tuyaWebView, Object[] args) {
        this.context = context;
        // Assumes args holds at least two entries with an Activity at index 1; any other type
        // there fails this cast.
        activity = (Activity) args[1];
    }

    @Override
    public boolean handle(String s, String s1, JsCallback jsCallback) {

        // Every action name is posted, including names that match no branch below.
        EventPoster.postText(s);
        if ("pushActivatorAPModeView".equals(s)) {
            startApMode();
            return true;
        } else if ("pushActivatorEZModeView".equals(s)) {
            startEzMode();
        } else if ("pushBLEActivatorView".equals(s)) {
            finishAndStartEz();
        } else if ("pushActivatorQCModeView".equals(s)) {
            finishAndStartQc();
        }

        return false;
    }

    private void finishAndStartEz() {
        activity.finish();
        EventPoster.postModel(ConfigCategory.EZ);
    }

    private void startApMode() {
        startConfigActivity(ConfigCategory.AP);
    }

    private void startEzMode() {
        startConfigActivity(ConfigCategory.EZ);
    }

    private void finishAndStartQc() {
        activity.finish();
        EventPoster.postModel(ConfigCategory.QC);
    }

    private void startConfigActivity(ConfigCategory type) {

        String config = ConfigStorage.getString("wrapper_device_type_config_json", "");
        L.d("DeviceStatusModel", "config=" + config);

        // An empty or absent stored config returns here without starting or finishing anything.
        if (TextUtils.isEmpty(config)) {
            return;
        }

        DeviceTypeBean bean = JSONObject.parseObject(config, DeviceTypeBean.class);
        // Link mode 1 or 2 in the parsed list opens the configuration activity, with CloseEvent
        // posted before the start; any other list closes the current activity instead.
        if (bean.getLinkModes().contains(1) || bean.getLinkModes().contains(2)) {
            Intent intent = new Intent(activity, ConfigAllDMSActivity.class);
            intent.putExtra("type", type);
            EventPoster.post(new CloseEvent());
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
    }
}

/*
 * Builds session-bound requests for device info, sub-device info, third-party control apps, the
 * quick-function list and switch, offline warning text, and device name or icon updates. Each
 * request is handed to the async helpers inherited from Business. Results come back only through
 * the ResultListener and are parsed into the class passed as the second argument. The two list
 * endpoints use asyncArrayList, so their listener receives an ArrayList of beans rather than a
 * single bean.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.DevInfoBean;
import com.tuya.smart.panel.base.bean.OffLineStatusBean;
import com.tuya.smart.panel.base.bean.OffLineWarnText;
import com.tuya.smart.panel.base.bean.ThirdControlInnerBean;

import java.util.ArrayList;

public class DevInfoBusiness extends Business {

    public void getDeviceInfo(String devId, ResultListener<DevInfoBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, DevInfoBean.class, listener);
    }

    /**
     * tuya.m.device.sub.get
     * @param  meshId gateway id;
     * @param  devId device id;
     */
    public void getSubDeviceInfo(String meshId, String devId, ResultListener<DevInfoBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.sub.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("meshId", meshId);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, DevInfoBean.class, listener);
    }

    /**
     * tuya.m.third.party.app.info
     */
    public void getThirdPartyControlList(ResultListener<ArrayList<ThirdControlInnerBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.third.party.app.info", "2.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdControlInnerBean.class, listener);
    }

    public void getQuickFunctionList(String devId, ResultListener<ArrayList<OffLineStatusBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.quick.function.list", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // The fixed functionType 2 is the same value setQuickFunctionEnabled sends, so the read
        // and the switch write use one function type.
        apiParams.putPostData("functionType", 2);
        asyncArrayList(apiParams, OffLineStatusBean.class, listener);
    }

    public void getOfflineWarnText(ResultListener<OffLineWarnText> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.client.conf.get", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, OffLineWarnText.class, listener);
    }

    public void setQuickFunctionEnabled(String devId, boolean enabled, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.linkage.quick.function.switch", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("functionType", 2);
        // dpId goes out as a fixed 0 alongside functionType 2. The reply is parsed as a Boolean
        // that reports whether the switch call succeeded.
        apiParams.putPostData("dpId", 0);
        apiParams.putPostData("enable", enabled);
        // OfflineStatusRepositoryImpl treats a true Boolean here as success and echoes the
        // requested enabled value back to its subscriber.
        asyncRequest(apiParams, Boolean.class, listener);
    }


    public void updateDevice(String devId, String name, String icon, ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.update", "1.1");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        // A null or empty name or icon is left out of the post data, so only non-empty fields are
        // sent. For example, DeviceInfoRepositoryImpl passes its generated upload file name as
        // icon.
        if (!TextUtils.isEmpty(name)) {
            apiParams.putPostData("name", name);
        }
        if (!TextUtils.isEmpty(icon)) {
            apiParams.putPostData("icon", icon);
        }
        // The result is parsed as a String, which DeviceInfoRepositoryImpl caches as the device
        // icon.
        asyncRequest(apiParams, String.class, listener);
    }
}

/*
 * Wraps two asynchronous server calls for OTA, both identified by an API name at version 1.0. The
 * results are parsed into OTAProgressBean or RssiSupportBean and delivered to the given listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;

public class OtaBusiness extends Business {

    public void fetchOtaProgress(String devId,int type, ResultListener<OTAProgressBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.upgrade.process.info", "1.0");
        // The device id and the upgrade type are both sent as POST fields.
        apiParams.putPostData("devId",devId);
        apiParams.putPostData("type",type);
        asyncRequest(apiParams, OTAProgressBean.class, listener);

    }

    public void fetchRssiSupport(String devId, ResultListener<RssiSupportBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.upgrade.rssi.info.query", "1.0");
        apiParams.putPostData("devId",devId);
        // Only the RSSI query marks itself as needing a session; the progress request leaves that
        // setting unchanged.
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, RssiSupportBean.class, listener);
    }

}

/*
 * Thin wrapper over PanelBusiness for reading and saving a device's links, with no local state.
 * Queries report the returned list with code 2, or an error with code 1. Saves report errors with
 * code 3, and signal success with a bare message 4 on the inherited handler rather than through
 * resultSuccess, so receivers get no payload. onDestroy cancels all pending requests.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.DevLinkBean;

import java.util.ArrayList;
import java.util.List;

public class DevLinkModel extends BaseModel {

    private PanelBusiness business = new PanelBusiness();

    public DevLinkModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void queryDevLinks(String devId) {
        business.queryDevLinks(devId, new Business.ResultListener<ArrayList<DevLinkBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DevLinkBean> devLinkBeans, String errorMessage) {
                resultError(1, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DevLinkBean> devLinkBeans, String apiName) {
                resultSuccess(2, devLinkBeans);
            }
        });
    }

    public void saveDevLinks(String devId, List<DevLinkBean> devLinks) {
        business.saveDevLinks(devId, devLinks, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {
                resultError(3, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                // The Boolean result of the save is not forwarded; only the message code tells the
                // receiver the save succeeded.
                mHandler.sendEmptyMessage(4);
            }
        });
    }

    @Override
    public void onDestroy() {
        business.cancelAll();
    }
}

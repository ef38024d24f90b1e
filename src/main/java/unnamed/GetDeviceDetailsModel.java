/*
 * Loads and edits a home's dashboard through the cloud API, using one Business instance, and
 * reports to its listener through BaseModel's resultSuccess and resultError. requestDeviceDetails
 * fetches the dashboard list and passes it on as JSON text under code 101. updateDeviceDetail
 * posts a change and, on success, calls requestDeviceDetails again, so the refreshed list arrives
 * under the same code 101 rather than as a separate answer. Both requests report failure as code
 * 201, with the server's error code and message. onDestroy ends that Business.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.model.IGetDeviceDetailsModel;

import java.util.ArrayList;

/** @see IGetDeviceDetailsModel */
public class GetDeviceDetailsModel extends BaseModel implements IGetDeviceDetailsModel {
    private final Business business = new Business();

    public GetDeviceDetailsModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void requestDeviceDetails(String homeId) {
        ApiParams params = new ApiParams("tuya.m.dashboard.device.get", "1.0");
        // The home id travels as the request's gid, not as post data.
        params.setGid(homeId);
        business.asyncArrayList(params, DashBoardBean.class, new Business.ResultListener<ArrayList<DashBoardBean>>() {
            @Override
            public void onSuccess(BusinessResponse response, ArrayList<DashBoardBean> result, String apiName) {
                // The parsed list is turned back into JSON text, so the receiver has to parse it
                // again.
                resultSuccess(101, JSON.toJSONString(result));
            }

            @Override
            public void onFailure(BusinessResponse response, ArrayList<DashBoardBean> result, String apiName) {
                resultError(201, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    /** Shows at place ownerId of home beanId's dashboard the value dpIdMap names ({devId: dpId}), then reloads it. */
    @Override
    public void updateDeviceDetail(final long beanId, int ownerId, JSONObject dpIdMap) {
        ApiParams params = new ApiParams("tuya.m.dashboard.device.dp.update", "1.0");
        params.setSessionRequire(true);
        // beanId is used as the home id, both for this update and for the reload after it.
        params.setGid(beanId);
        params.putPostData("position", ownerId);
        // The map travels as JSON text of {devId: dpId}.
        params.putPostData("dpIds", dpIdMap.toJSONString());
        business.asyncRequest(params, Boolean.class, new Business.ResultListener<Boolean>() {
            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                // Success reports nothing of its own; the reload's code 101 result is the answer.
                requestDeviceDetails(String.valueOf(beanId));
            }

            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                resultError(201, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}

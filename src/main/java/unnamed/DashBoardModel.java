/*
 * Wraps one Business instance for two session-bound cloud calls and turns each reply into a
 * handler message through resultSuccess or resultError. The unit request starts in the
 * constructor, so merely creating the model sends it. saveDashBoardBeans posts the beans as JSON
 * under the current family's id. onDestroy passes teardown to the shared Business.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.dashboard.bean.DashBoardBean;
import com.tuya.smart.dashboard.bean.UnitBean;

import java.util.ArrayList;

/**
 * Saves which indoor values the current home's dashboard shows, in order: 1500 with the values' JSON, 1501 on failure.
 * Made, it asks for the user's units: 301 with the UnitBean, 302 on failure.
 */
public class DashBoardModel extends BaseModel {
    /**
     * Shared by both requests, so onDestroy has one object to tear down.
     */
    private final Business business = new Business();

    public DashBoardModel(Context context, SafeHandler handler) {
        super(context, handler);
        ApiParams params = new ApiParams("tuya.m.dashboard.unit.get", "1.0");
        params.setSessionRequire(true);
        business.asyncRequest(params, UnitBean.class, new Business.ResultListener<UnitBean>() {
            @Override
            public void onSuccess(BusinessResponse response, UnitBean result, String apiName) {
                resultSuccess(301, result);
            }

            @Override
            public void onFailure(BusinessResponse response, UnitBean result, String apiName) {
                // A failure carries the server's error code and message instead of a result.
                resultError(302, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    public void saveDashBoardBeans(ArrayList<DashBoardBean> beans) {
        ApiParams params = new ApiParams("tuya.m.dashboard.device.save", "1.0");
        params.setSessionRequire(true);
        // The save goes to whichever family is current at the moment of the call, not to one fixed
        // when the model was made.
        params.setGid(CurrentFamily.getInstance().getFamilyId());
        params.putPostData("values", JSON.toJSONString(beans));
        business.asyncArrayList(params, DashBoardBean.class, new Business.ResultListener<ArrayList<DashBoardBean>>() {
            @Override
            public void onSuccess(BusinessResponse response, ArrayList<DashBoardBean> result, String apiName) {
                // The returned list is passed on as JSON text, not as the bean list; the presenter
                // parses it back.
                resultSuccess(1500, JSON.toJSONString(result));
            }

            @Override
            public void onFailure(BusinessResponse response, ArrayList<DashBoardBean> result, String apiName) {
                // As with the unit request, the server's error code and message go into the
                // failure message.
                resultError(1501, response.getErrorCode(), response.getErrorMsg());
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}

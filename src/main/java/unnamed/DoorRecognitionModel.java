/*
 * Requests the member list of the home held by CameraContextHolder and reports it to the handler
 * through resultSuccess or resultError. loadMembers must be called explicitly, and each call sends
 * a new request on the shared Business. onDestroy passes teardown to that Business.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.ArrayList;

/**
 * The members of the current home, whom a door lock can recognise: 5 when loaded, 6 when not.
 */
public class DoorRecognitionModel extends BaseModel {
    private final Business business = new Business();

    public DoorRecognitionModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void loadMembers() {
        ApiParams params = new ApiParams("tuya.m.home.member.list", "1.0");
        // The home id is read when the request is made, so a home switched between calls is used.
        params.putPostData("homeId", CameraContextHolder.getInstance().getHomeId());
        business.asyncArrayList(params, MemberBean.class, new Business.ResultListener<ArrayList<MemberBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<MemberBean> result, String apiName) {
                // The failure message carries the server's error code and text.
                resultError(6, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<MemberBean> result, String apiName) {
                resultSuccess(5, result);
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}

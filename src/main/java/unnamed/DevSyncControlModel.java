/*
 * Reads and updates the sync-control setting of one device within a group through DevSyncBusiness.
 * Each call reports through the base model. Query failures use code 0, and query successes use
 * code 1 with the returned bean. Update failures use code 2 and update successes use code 3.
 * onDestroy hands cleanup to the business object.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;
import com.tuya.smart.panel.base.view.IDevSyncControl;

public class DevSyncControlModel extends BaseModel implements IDevSyncControl.IDevSyncControlModel {
    DevSyncBusiness business;

    public DevSyncControlModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new DevSyncBusiness();
    }

    @Override
    public void queryDevSyncControl(long groupId, String devId) {
        business.queryDevSyncControl(groupId, devId, new Business.ResultListener<DeviceSyncControlBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DeviceSyncControlBean deviceSyncControlBean, String errorMessage) {
                resultError(0, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DeviceSyncControlBean deviceSyncControlBean, String apiName) {
                resultSuccess(1, deviceSyncControlBean);
            }
        });
    }

    @Override
    public void updateDevSyncControl(long groupId, String devId, long val1, long val2) {
        // val1 and val2 are passed through unchanged. On success the Boolean result is discarded
        // and a null payload is reported with code 3, so the new state is not echoed back.
        business.updateDevSyncControl(groupId, devId, val1, val2, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMessage) {
                resultError(2, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                resultSuccess(3, null);
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}

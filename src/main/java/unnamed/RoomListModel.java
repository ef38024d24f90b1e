/*
 * Fetches the room list of the current home, found through the family service, and reports it to
 * the handler. On success it sends result code 5 with the list. On failure it sends error code 6
 * with the SDK's code and message.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.base.model.interfaces.IBindDeviceSucModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;

import java.util.List;

public class RoomListModel extends BaseModel implements IBindDeviceSucModel {

    public RoomListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }


    @Override
    public void a() {
        // The home id is read on each call, so a home switched between calls is the one that gets
        // queried.
        TuyaHomeSdk.newHomeInstance(((AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName()))
                .getCurrentHomeId()).queryRoomList(new ITuyaGetRoomListCallback() {
            @Override
            public void onSuccess(List<RoomBean> bean) {
                resultSuccess(5, bean);
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(6, errorCode, error);
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}

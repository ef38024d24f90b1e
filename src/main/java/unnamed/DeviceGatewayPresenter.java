/*
 * Lists devices of the current home, filtered by product capability, and opens sub-device setup
 * for a chosen device. loadGateways and loadSubDevices differ only in the capability value they
 * match. Both read the home id from the family service and hand a non-empty result to the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.sub.activity.DeviceGWSubConfigActivity;
import com.tuya.smart.deviceconfig.wired.view.IDeviceGatewayView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceGatewayPresenter extends BasePresenter {

    private IDeviceGatewayView view;

    public DeviceGatewayPresenter(Context context, IDeviceGatewayView view) {

        this.view = view;
    }

    public void loadGateways() {

        List<DeviceBean> result = new ArrayList<>();
        // Assumes the family service is registered. The current home id selects which device list
        // is scanned.
        AbsFamilyService service = ((AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName()));
        long homeId = service.getCurrentHomeId();
        List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        for (DeviceBean deviceBean : deviceBeans) {
            // Only an exact match on this value is kept.
            if (deviceBean.getProductBean().getCapability() == 4097) {
                result.add(deviceBean);
            }
        }

        // An empty result makes no view call, so the view keeps whatever it showed before.
        if (result.size() > 0) {
            view.a(result);
        }
    }

    public void loadSubDevices() {

        List<DeviceBean> result = new ArrayList<>();
        AbsFamilyService service = ((AbsFamilyService) ServiceManager.getInstance().findService(AbsFamilyService.class.getName()));
        long homeId = service.getCurrentHomeId();
        List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(homeId);
        for (DeviceBean deviceBean : deviceBeans) {
            if (deviceBean.getProductBean().getCapability() == 16385) {
                result.add(deviceBean);
            }
        }

        if (result.size() > 0) {
            view.a(result);
        }
    }

    public RoomBean getDeviceRoom(String devId) {

        return TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
    }

    /**
     * Passes the device id under the "devid" extra to the sub-device config activity.
     */
    public void openSubConfig(Context context, String devId) {

        Intent intent = new Intent(context, DeviceGWSubConfigActivity.class);
        intent.putExtra("devid", devId);
        ActivityNavigator.startActivity((Activity) context, intent, 0, true);
    }
}

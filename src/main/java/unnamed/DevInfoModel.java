/*
 * Builds the device detail menu for one device. loadDevInfo clears the shared menuList, sends a
 * signal query through the device instance, asks DevInfoBusiness for the device or mesh sub-device
 * info, and requests the Wi-Fi signal. The info response fills menuList with titled rows and
 * reports it through resultSuccess with code 2, after MenuConverter converts it. The later signal
 * callback appends one more row to the same list and reports it again. Errors go out through
 * resultError, with code 3 for the signal query and code 1 for the info request. onDestroy
 * releases both the business object and the device instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.bean.DevInfoBean;
import com.tuya.smart.panel.base.model.IDevInfoModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.IMenuBean;

import java.util.ArrayList;

public class DevInfoModel extends BaseModel implements IDevInfoModel {
    /**
     * Device instance created by the latest loadDevInfo; it stays null until then, which is why
     * onDestroy checks it.
     */
    private ITuyaDevice device;
    private DevInfoBusiness business;
    /**
     * Rows shared by the info callback and the Wi-Fi signal callback; cleared at the start of each
     * load so rows from an earlier load never mix in.
     */
    private ArrayList<IMenuBean> menuList = new ArrayList<>();

    public DevInfoModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        business = new DevInfoBusiness();
    }

    @Override
    public void loadDevInfo(final String devId) {
        menuList.clear();
        device = TuyaHomeSdk.newDeviceInstance(devId);
        // Only failures of this query are reported; its success callback is empty.
        device.queryData("{\"reqType\": \"sigQry\"} ", new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(3, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {

            }
        });
        Business.ResultListener<DevInfoBean> resultListener = new Business.ResultListener<DevInfoBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DevInfoBean devInfoBean, String errorMessage) {
                resultError(1, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DevInfoBean devInfoBean, String apiName) {
                // The device id row is always first; the strength, IP, MAC, time zone and mesh
                // rows follow only when their values are present, in that order.
                menuList.add(new IMenuBean(TuyaSdk.getApplication().getString(ResourceIds.StringResources.virtual_dev_id), devId));
                if (devInfoBean.getDevStrength() != null) {
                    menuList.add(new IMenuBean(TuyaSdk.getApplication().getString(ResourceIds.StringResources.ty_wifi_strength), devInfoBean.getDevStrength().toString()));
                }
                if (!TextUtils.isEmpty(devInfoBean.getIp())) {
                    menuList.add(new IMenuBean(TuyaSdk.getApplication().getString(ResourceIds.StringResources.ty_ip_addr), devInfoBean.getIp()));
                }
                if (devInfoBean.getMac() != null) {
                    menuList.add(new IMenuBean(TuyaSdk.getApplication().getString(ResourceIds.StringResources.ty_mac_addr), devInfoBean.getMac().toString()));
                }
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBean != null && !TextUtils.isEmpty(deviceBean.getTimezoneId())) {
                    menuList.add(new IMenuBean(TuyaSdk.getApplication().getString(ResourceIds.StringResources.ty_panel_device_tz), deviceBean.getTimezoneId()));
                }
                if (null != deviceBean && deviceBean.isBleMesh()) {
                    // Status text starts as the offline reminder; local online wins over cloud
                    // online, so a device that is both shows the local string.
                    String meshOnlineDes = TuyaSdk.getApplication().getString(ResourceIds.StringResources.devicelist_offline_remind);
                    if (deviceBean.getIsLocalOnline()) {
                        meshOnlineDes = TuyaSdk.getApplication().getString(ResourceIds.StringResources.ty_mesh_ble_status_local_online);
                    } else if (deviceBean.getIsOnline()) {
                        meshOnlineDes = TuyaSdk.getApplication().getString(ResourceIds.StringResources.ty_mesh_ble_status_cloud_online);
                    }

                    menuList.add(new IMenuBean(TuyaSdk.getApplication().getString(ResourceIds.StringResources.ty_device_detail_mesh_online), meshOnlineDes));

                }

                resultSuccess(2, MenuConverter.convert(menuList));
            }
        };
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Mesh devices are queried as sub-devices of their parent. When the device is not in the
        // local cache, no info request is made, the list stays empty and the later signal row is
        // dropped.
        if (deviceBean != null) {
            if (deviceBean.isBleMesh())
                business.getSubDeviceInfo(deviceBean.getParentId(), devId, resultListener);
            else
                business.getDeviceInfo(devId, resultListener);
        }
        loadWifiSignal(device);
    }


    public void loadWifiSignal(ITuyaDevice iDevice) {
        iDevice.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String residual) {
                // A row is added only when no Wi-Fi signal row exists yet and the info response
                // has already filled the list, so a signal that arrives first is ignored. Values 1
                // to 98 are shown as percent and zero or below as dBm: "60" gives "60%", "-45"
                // gives "-45dBm". Values of 99 and above add no row, but the list is still
                // reported.
                if (TextUtils.isEmpty(residual)) {
                    return;
                }
                boolean hasWifiSignal = false;
                for (int i = 0; i < menuList.size(); ++i) {
                    if (menuList.get(i).getTitle().equals(TuyaSdk.getApplication().getString(ResourceIds.StringResources.wifi_signal_strength))) {
                        hasWifiSignal = true;
                        break;
                    }
                }
                if (!hasWifiSignal) {
                    if (menuList.size() > 0) {
                        int signal = Integer.valueOf(residual);
                        if (signal < 99 && signal > 0) {
                            menuList.add(new IMenuBean(TuyaSdk.getApplication().getString(ResourceIds.StringResources.wifi_signal_strength), residual + "%"));
                        } else if (signal <= 0) {
                            menuList.add(new IMenuBean(TuyaSdk.getApplication().getString(ResourceIds.StringResources.wifi_signal_strength), residual + "dBm"));
                        }
                        resultSuccess(2, MenuConverter.convert(menuList));
                    }
                }
            }


            @Override
            public void onError(String errorCode, String errorMessage) {
                L.i("requestWifiSignal", "error" + errorCode + "," + errorMessage);
            }
        });


    }


    @Override
    public void onDestroy() {
        if (business != null) {
            business.onDestroy();
        }
        if (device != null) {
            device.onDestroy();
        }
    }
}

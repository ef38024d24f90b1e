/*
 * Runs an OTA upgrade through the SDK's ITuyaOta instance and reports progress to an
 * IOTAView.IOTAControlModel using integer status codes. initBusiness picks how the OTA instance is
 * addressed, and onAttached registers this model as its listener. startUpgrade begins the upgrade
 * or reports a network error. The listener callbacks move status updates onto the UI thread of the
 * Activity that was passed as the context. onDestroy removes the listener and drops the instance
 * and the control model, and any updates already posted check for that before they run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class OtaNormalModel extends OtaBaseModel implements IOtaListener {

    /**
     * Both fields are set by initBusiness and stay null when no device bean is found for deviceId.
     */
    DeviceBean deviceBean;
    ITuyaOta otaInstance;

    /**
     * initBusiness runs once inside the superclass constructor and again here, so the instances
     * kept are the ones from this second call.
     */
    public OtaNormalModel(Context context, SafeHandler handler, String deviceId, IOTAView.IOTAControlModel controlModel) {
        super(context, handler, deviceId, controlModel);
        this.initBusiness();
    }

    public OtaNormalModel(Context context, String devId) {
        super(context, devId);
        this.initBusiness();
    }

    @Override
    public void initBusiness() {
        // Returning early skips creating api as well as otaInstance, because this override
        // replaces the base one that creates api.
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean == null) {
            L.d("OTANormalModel", "devicebean == null");
            return;
        }
        // A Zigbee sub-device's OTA instance is addressed by mesh id, device id and node id; any
        // other device is addressed by its id alone.
        if (deviceBean.isZigBeeSubDev()) {
            otaInstance = TuyaHomeSdk.newOTAInstance(deviceBean.getMeshId(), deviceId, deviceBean.getNodeId());
        } else {
            otaInstance = TuyaHomeSdk.newOTAInstance(deviceId);
        }
        api = new OtaBusiness();
    }

    @Override
    public void onAttached() {
        if (otaInstance != null) {
            otaInstance.setOtaListener(this);
        }
    }

    public void setControlModel(IOTAView.IOTAControlModel controlModel) {
        this.controlModel = controlModel;
    }

    /**
     * Results go to the parser only if it is non-null; otherwise they are dropped. otaInstance
     * must have been created.
     */
    @Override
    public void fetchOtaInfo(final IUpdateInfoParse parser) {
        otaInstance.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                if (parser != null) parser.onReceivedInfo(upgradeInfoBeans);
            }

            @Override
            public void onFailure(String code, String error) {
                if (parser != null) parser.onError(code, error);
            }
        });
    }

    @Override
    public void startUpgrade() {
        if (isDeviceCloudOnline()) {
            otaInstance.startOta();
            if (controlModel != null) {
                controlModel.onStatusChanged(0, -1, deviceId, null);
            }
        } else {
            if (controlModel != null) {
                if (canUseBluetoothNetwork()) {
                    controlModel.onStatusChanged(10, -1, deviceId, new Result(null, mContext.getString(R.string.dualmode_equipment_network_error)));
                } else {
                    controlModel.onStatusChanged(10, -1, deviceId, new Result(null, mContext.getString(R.string.equipment_network_error)));
                }
            }
        }
    }

    @Override
    public void onSuccess(final int type) {
        L.d("OTANormalModel", "ota onsuccess type:" + type);
        if (controlModel != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This is checked again because onDestroy may clear controlModel between
                    // posting the task and running it.
                    if (controlModel != null) {
                        // Status 3 reports success for the given upgrade type.
                        controlModel.onStatusChanged(3, type, deviceId, null);
                    }
                }
            });

        }
    }

    @Override
    public void onFailure(final int type, String code, String error) {
        L.d("OTANormalModel", "ota failed type:" + type);
        if (controlModel != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (controlModel != null) {
                        // Status 2 reports failure; the error code and message are logged nowhere
                        // and are not passed on.
                        controlModel.onStatusChanged(2, type, deviceId, null);
                    }
                }
            });
        }
    }

    @Override
    public void onProgress(final int type, final int progress) {
        L.d("OTANormalModel", "ota onsuccess progress:" + progress);
        if (controlModel != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (controlModel != null) {
                        // Status 1 carries the progress value, boxed, as the fourth argument.
                        controlModel.onStatusChanged(1, type, deviceId, progress);
                    }
                }
            });
        }
    }

    /**
     * Returns false when there is no device bean, so startUpgrade then reports a network error.
     */
    private boolean isDeviceCloudOnline() {
        if (deviceBean != null) {
            return deviceBean.isCloudOnline();
        }
        return false;
    }

    /**
     * Each link in the chain is null-checked, so a missing bean or product gives false.
     */
    private boolean canUseBluetoothNetwork() {
        return deviceBean != null
                && deviceBean.isBluetooth()
                && deviceBean.getProductBean() != null
                && deviceBean.getProductBean().hasWifi();
    }

    @Override
    public void onDestroy() {
        // The superclass releases the network client first.
        super.onDestroy();
        mHandler = null;
        if (otaInstance != null) {
            // The listener is removed before the instance is destroyed, so no further callbacks
            // reach this model.
            otaInstance.setOtaListener(null);
            otaInstance.onDestroy();
        }
        controlModel = null;
        otaInstance = null;
    }


    /**
     * Works like fetchRssiSupport: a failure forwards the response's error code and message, and a
     * success forwards the bean.
     */
    public void fetchOtaProgress(String devId,int type, final ITuyaResultCallback<OTAProgressBean> callback) {
        api.fetchOtaProgress(devId,type, new Business.ResultListener<OTAProgressBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, OTAProgressBean bean, String s) {
                callback.onError(businessResponse.getErrorCode(),businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, OTAProgressBean bean, String s) {
                callback.onSuccess(bean);
            }
        });
    }

}

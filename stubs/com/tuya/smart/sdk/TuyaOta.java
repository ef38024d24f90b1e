// Stand-in for the vendor SDK's firmware upgrade handle: reads the device's firmware modules from the cloud
// stand-in, starts the upgrade there, and plays the device's part, reporting its progress each second
// until the new version is installed (or the device drops offline).
package com.tuya.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.network.PanelCloudApis;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.ArrayList;

public class TuyaOta implements ITuyaOta {
    private static final int STEP = 20;
    private static final long STEP_MILLIS = 1000L;

    private final String devId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IOtaListener listener;

    public TuyaOta(String devId) {
        this.devId = devId;
    }

    @Override
    public void setOtaListener(IOtaListener listener) {
        this.listener = listener;
    }

    @Override
    public void getOtaInfo(final IGetOtaInfoCallback callback) {
        final BusinessResponse response = TuyaCloud.getInstance().call(params("tuya.m.device.upgrade.info"));
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccess()) {
                    callback.onSuccess(new ArrayList<>(JSON.parseArray(JSON.toJSONString(response.getResult()), UpgradeInfoBean.class)));
                } else {
                    callback.onFailure(response.getErrorCode(), response.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void startOta() {
        final BusinessResponse response = TuyaCloud.getInstance().call(params("tuya.m.device.upgrade.confirm"));
        if (!response.isSuccess()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure(-1, response.getErrorCode(), response.getErrorMsg());
                    }
                }
            });
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                JSONObject upgrade = PanelCloudApis.advanceUpgrade(TuyaCloud.getInstance(), devId, STEP);
                if (upgrade == null) {
                    return;
                }
                int type = upgrade.getIntValue("type");
                if (upgrade.getIntValue("progress") < 100 && !upgrade.getBooleanValue("failed")) {
                    handler.postDelayed(this, STEP_MILLIS);
                }
                if (listener == null) {
                    return;
                }
                if (upgrade.getBooleanValue("failed")) {
                    listener.onFailure(type, "DEVICE_OFFLINE", "device offline: " + devId);
                } else {
                    listener.onProgress(type, upgrade.getIntValue("progress"));
                    if (upgrade.getIntValue("progress") == 100) {
                        listener.onSuccess(type);
                    }
                }
            }
        }, STEP_MILLIS);
    }

    private ApiParams params(String apiName) {
        ApiParams params = new ApiParams(apiName, "1.0");
        params.putPostData("devId", devId);
        return params;
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}

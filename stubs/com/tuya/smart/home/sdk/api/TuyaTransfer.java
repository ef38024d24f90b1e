// Stand-in for the vendor home SDK's transparent data channel: once connected (signed in), the raw DPs that the
// subscribed devices of the cloud stand-in report (hex strings) reach the data listeners as bytes.
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.home.sdk.bean.TransferDataBean;
import com.tuya.smart.home.sdk.callback.ITuyaTransferCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class TuyaTransfer implements TuyaCloud.DeviceObserver {
    private final List<ITuyaDataCallback<TransferDataBean>> dataListeners = new CopyOnWriteArrayList<>();
    private final List<ITuyaTransferCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Set<String> subscribed = new CopyOnWriteArraySet<>();

    public void registerTransferDataListener(ITuyaDataCallback<TransferDataBean> listener) {
        dataListeners.add(listener);
    }

    public void unRegisterTransferDataListener(ITuyaDataCallback<TransferDataBean> listener) {
        dataListeners.remove(listener);
    }

    public void registerTransferCallback(ITuyaTransferCallback callback) {
        callbacks.add(callback);
    }

    public void unRegisterTransferCallback(ITuyaTransferCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Connecting here only checks whether the user is signed in. The result reaches the callbacks
     * later through the posted runnable. The vendor SDK opens a network channel to its cloud
     * instead.
     */
    public void startConnect() {
        final boolean signedIn = TuyaCloud.getInstance().isLogin();
        TuyaCloud.getInstance().removeObserver(this);
        if (signedIn) {
            TuyaCloud.getInstance().addObserver(this);
        }
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                for (ITuyaTransferCallback callback : callbacks) {
                    if (signedIn) {
                        callback.onConnectSuccess();
                    } else {
                        callback.onConnectError("USER_SESSION_INVALID", "session invalid");
                    }
                }
            }
        });
    }

    public void stopConnect() {
        TuyaCloud.getInstance().removeObserver(this);
    }

    public void subscribeDevice(String devId) {
        if (TuyaCloud.getInstance().device(devId) != null) {
            subscribed.add(devId);
        }
    }

    public void unSubscribeDevice(String devId) {
        subscribed.remove(devId);
    }

    @Override
    public void onDpUpdate(final String devId, JSONObject dps) {
        if (!subscribed.contains(devId)) {
            return;
        }
        JSONObject device = TuyaCloud.getInstance().device(devId);
        JSONObject product = device == null ? null : TuyaCloud.getInstance().product(device.getString("productId"));
        JSONArray schema = product == null ? new JSONArray() : product.getJSONArray("schema");
        for (Map.Entry<String, Object> dp : dps.entrySet()) {
            boolean raw = false;
            for (int i = 0; i < schema.size(); i++) {
                raw |= dp.getKey().equals(schema.getJSONObject(i).getString("id")) && "raw".equals(schema.getJSONObject(i).getString("type"));
            }
            // Only DPs that the product schema types as raw, and whose value is an even-length hex
            // string, reach the data listeners in this stub. Any other reported DP is dropped
            // here.
            if (raw && ((String) dp.getValue()).matches("([0-9a-fA-F]{2})*")) {
                String hex = (String) dp.getValue();
                final byte[] data = new byte[hex.length() / 2];
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
                TuyaCloud.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ITuyaDataCallback<TransferDataBean> listener : dataListeners) {
                            listener.onSuccess(new TransferDataBean(devId, data));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onInfoUpdate(String devId) {
    }

    @Override
    public void onRemoved(String devId) {
    }
}

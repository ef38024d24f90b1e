// Stand-in for the vendor home SDK's device data transfer channel: connecting always succeeds; the stand-in's
// devices send no raw data over it, so subscribers hear nothing until one does.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.home.sdk.bean.TransferDataBean;
import com.tuya.smart.home.sdk.callback.ITuyaTransferCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class TuyaTransfer {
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

    public void subscribeDevice(String devId) {
        subscribed.add(devId);
    }

    public void unSubscribeDevice(String devId) {
        subscribed.remove(devId);
    }

    public void startConnect() {
        for (final ITuyaTransferCallback callback : callbacks) {
            TuyaCloud.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectSuccess();
                }
            });
        }
    }

    public void stopConnect() {
        subscribed.clear();
    }
}

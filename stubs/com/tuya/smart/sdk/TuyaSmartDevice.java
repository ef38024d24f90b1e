// Stand-in for the vendor SDK's device handle: commands go to the cloud stand-in, which stores the DPs;
// DP reports and info changes come back through the registered listener on the main thread.
package com.tuya.smart.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.WifiSignalListener;

public class TuyaSmartDevice implements ITuyaDevice {
    private final String devId;
    private TuyaCloud.DeviceObserver observer;

    public TuyaSmartDevice(String devId) {
        this.devId = devId;
    }

    @Override
    public void registerDevListener(final IDevListener listener) {
        unRegisterDevListener();
        // This observer never calls onStatusChanged or onNetworkStatusChanged, so a listener hears
        // of no online or network change, unlike the SDK, which reports those changes through
        // these two callbacks.
        observer = new TuyaCloud.DeviceObserver() {
            @Override
            public void onDpUpdate(final String id, final JSONObject dps) {
                if (devId.equals(id)) {
                    TuyaCloud.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDpUpdate(id, dps.toJSONString());
                        }
                    });
                }
            }

            @Override
            public void onInfoUpdate(final String id) {
                if (devId.equals(id)) {
                    TuyaCloud.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDevInfoUpdate(id);
                        }
                    });
                }
            }

            @Override
            public void onRemoved(final String id) {
                if (devId.equals(id)) {
                    TuyaCloud.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRemoved(id);
                        }
                    });
                }
            }
        };
        TuyaCloud.getInstance().addObserver(observer);
    }

    @Override
    public void unRegisterDevListener() {
        if (observer != null) {
            TuyaCloud.getInstance().removeObserver(observer);
            observer = null;
        }
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        try {
            TuyaCloud.getInstance().publishDps(devId, dps);
            answer(callback, null, null);
        } catch (TuyaCloud.CloudError e) {
            answer(callback, e.getCode(), e.getMessage());
        } catch (RuntimeException e) {
            answer(callback, "DP_COMMAND_INVALID", String.valueOf(e.getMessage()));
        }
    }

    /** A query: an online device takes it (success); it reports nothing back. */
    @Override
    public void queryData(String command, IResultCallback callback) {
        JSONObject device = TuyaCloud.getInstance().device(devId);
        if (device == null) {
            answer(callback, "DEVICE_NOT_EXIST", "no device " + devId);
        } else if (!device.getBooleanValue("isOnline")) {
            answer(callback, "DEVICE_OFFLINE", "device offline: " + devId);
        } else {
            answer(callback, null, null);
        }
    }

    @Override
    public void requestWifiSignal(final WifiSignalListener listener) {
        final JSONObject device = TuyaCloud.getInstance().device(devId);
        final JSONObject network = TuyaCloud.getInstance().state().getJSONObject("panel").getJSONObject("deviceNetwork").getJSONObject(devId);
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (device == null || !device.getBooleanValue("isOnline")) {
                    listener.onError("DEVICE_OFFLINE", "device offline: " + devId);
                } else if (network == null) {
                    listener.onError("NO_SIGNAL", "no Wi-Fi signal from " + devId);
                } else {
                    listener.onSignalValueFind(network.getString("devStrength"));
                }
            }
        });
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        try {
            TuyaCloud.getInstance().updateDevice(devId, "name", name);
            answer(callback, null, null);
        } catch (TuyaCloud.CloudError e) {
            answer(callback, e.getCode(), e.getMessage());
        }
    }

    @Override
    public void removeDevice(IResultCallback callback) {
        try {
            TuyaCloud.getInstance().removeDevice(devId);
            answer(callback, null, null);
        } catch (TuyaCloud.CloudError e) {
            answer(callback, e.getCode(), e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }

    static void answer(final IResultCallback callback, final String code, final String error) {
        if (callback == null) {
            return;
        }
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (code == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, error);
                }
            }
        });
    }
}

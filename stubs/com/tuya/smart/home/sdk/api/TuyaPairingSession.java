// Stand-in for the vendor SDK's pairing sessions (Wi-Fi EZ/AP, camera QR, gateway sub-devices, wired gateway, QR code
// uuid): while started, it looks each second for a device in the cloud stand-in's pairing list that can join (its mode,
// the router's SSID and password, a valid token of the home), activates it and reports the steps; it gives up with
// an error at the timeout when nothing joined. An AP session takes only the device whose hotspot the phone joined, a
// camera QR session ends with the one camera it activates; EZ and gateway sessions go on taking devices.
package com.tuya.smart.home.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.android.network.TuyaCloudPairing;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

class TuyaPairingSession implements ITuyaCameraDevActivator {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    String mode;
    String ssid;
    String password;
    String token;
    String uuid;
    String gatewayId;
    /** AP: the device hotspot the phone is on. */
    String hotspot;
    boolean relayed;
    /** Free-scan sessions: a device found joins the account but no home until bindNewConfigDevs takes it in. */
    boolean unbound;
    long homeId = -1;
    long timeOutSeconds;
    ITuyaSmartActivatorListener listener;
    ITuyaSmartCameraActivatorListener cameraListener;

    private boolean running;
    private int activated;
    private long deadline;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    @Override
    public void createQRCode() {
        JSONObject content = new JSONObject(true);
        content.put("s", ssid);
        content.put("p", password);
        content.put("t", token);
        if (cameraListener != null) {
            cameraListener.onQRCodeSuccess(content.toJSONString());
        }
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        deadline = SystemClock.uptimeMillis() + (timeOutSeconds <= 0 ? 100_000L : Math.min(timeOutSeconds, Integer.MAX_VALUE) * 1000L);
        MAIN.postDelayed(tick, 1000);
    }

    @Override
    public void stop() {
        running = false;
        MAIN.removeCallbacks(tick);
    }

    @Override
    public void onDestroy() {
        stop();
    }

    private long home() {
        if (homeId >= 0) {
            return homeId;
        }
        if (gatewayId != null) {
            JSONObject gateway = TuyaCloud.getInstance().device(gatewayId);
            return gateway == null || !gateway.getBooleanValue("isOnline") ? -1 : gateway.getLongValue("homeId");
        }
        return TuyaCloudPairing.homeOfToken(token);
    }

    private boolean canJoin() {
        return gatewayId != null || uuid != null || relayed || "gateway".equals(mode) || TuyaCloudPairing.routerAccepts(ssid, password);
    }

    private void poll() {
        if (!running) {
            return;
        }
        long home = home();
        JSONObject device = home < 0 || !canJoin() ? null : TuyaCloudPairing.activate(mode, uuid, hotspot, unbound ? 0 : home, gatewayId);
        if (device != null) {
            activated++;
            DeviceBean bean = TuyaHomeDataManager.toDeviceBean(device);
            if (listener != null) {
                listener.onStep("device_find", bean.getDevId());
                listener.onStep("device_bind_success", bean);
                listener.onActiveSuccess(bean);
            }
            if (cameraListener != null) {
                cameraListener.onActiveSuccess(bean);
            }
            if ("qc".equals(mode)) {
                running = false;
            }
        }
        if (!running) {
            return;
        }
        if (SystemClock.uptimeMillis() < deadline) {
            MAIN.postDelayed(tick, 1000);
            return;
        }
        running = false;
        if (activated == 0) {
            String message = home < 0 ? "token invalid or gateway offline" : "no device joined before the timeout";
            if (listener != null) {
                listener.onError("TIMEOUT", message);
            }
            if (cameraListener != null) {
                cameraListener.onError("TIMEOUT", message);
            }
        }
    }
}

// Stand-in for the vendor SDK's pairing session: when started it looks, in the cloud stand-in, for the devices that
// wait in its pairing mode and that it may take; it activates each into the account and reports "device_find",
// "device_bind_success" and the new device, or an error when none comes before the timeout.
package com.tuya.smart.home.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.CloudPairing;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.List;

public abstract class CloudActivator implements ITuyaActivator {
    private static final long FIND_DELAY = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ITuyaSmartActivatorListener listener;
    private final long timeoutSeconds;
    private boolean running;

    protected CloudActivator(long timeoutSeconds, ITuyaSmartActivatorListener listener) {
        this.timeoutSeconds = timeoutSeconds;
        this.listener = listener;
    }

    /** The waiting devices this session takes now (it ends once it took some). */
    protected abstract List<JSONObject> take();

    /** The home the devices go to. */
    protected abstract long homeId();

    /** The gateway the devices go under, or null. */
    protected String parentId() {
        return null;
    }

    /** Why this session can't start, or null. */
    protected String[] error() {
        return null;
    }

    /** The uuid of a device that is already on the account, for the "already bound" error 1007. */
    protected String boundUuid() {
        return null;
    }

    @Override
    public void start() {
        running = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                find();
            }
        }, FIND_DELAY);
        handler.postDelayed(timeout, timeoutSeconds * 1000L);
    }

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stop();
            listener.onError("TIMEOUT", "no device was found in pairing mode");
        }
    };

    private void find() {
        if (!running) {
            return;
        }
        String[] error = error();
        if (error != null) {
            stop();
            listener.onError(error[0], error[1]);
            return;
        }
        String uuid = boundUuid();
        JSONObject bound = uuid == null ? null : CloudPairing.boundDevice(uuid);
        if (bound != null) {
            stop();
            JSONObject failure = new JSONObject();
            failure.put("id", bound.getString("devId"));
            failure.put("name", bound.getString("name"));
            failure.put("iconUrl", bound.getString("iconUrl"));
            failure.put("errorCode", "1007");
            failure.put("errorMsg", "the device is already bound");
            listener.onError("1007", JSON.toJSONString(Collections.singletonList(failure)));
            return;
        }
        List<JSONObject> found = take();
        if (!found.isEmpty()) {
            handler.removeCallbacks(timeout);
        }
        for (JSONObject waiting : found) {
            final JSONObject device = CloudPairing.activate(waiting, homeId(), parentId());
            final DeviceBean bean = TuyaHomeDataManager.toDeviceBean(device);
            listener.onStep("device_find", bean.getDevId());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        listener.onStep("device_bind_success", bean);
                        listener.onActiveSuccess(bean);
                    }
                }
            }, FIND_DELAY);
        }
        if (found.isEmpty()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    find();
                }
            }, FIND_DELAY);
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        stop();
    }
}

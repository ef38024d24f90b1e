// Stand-in for the vendor's cloud and the devices it commands: one in-memory account, loaded from
// stubs/tuya-cloud.json (signed-in user, homes with rooms and devices and their DPs). Each API name the
// app sends is answered from that state and may change it; nothing is a fixed reply.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TuyaCloud {

    /** Answers one API name from the state; returns the result, or throws CloudError. */
    public interface Api {
        Object answer(JSONObject state, ApiParams params);
    }

    public static class CloudError extends RuntimeException {
        final String code;

        public CloudError(String code, String message) {
            super(message);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    private static TuyaCloud instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs an answer on the main thread, where the SDK delivers its callbacks. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    private final Map<String, Api> apis = new HashMap<>();
    private final List<DeviceObserver> observers = new CopyOnWriteArrayList<>();
    /** The devices' own answers to DP commands (kept over reset), told after the observers. */
    private final List<DeviceObserver> behaviours = new CopyOnWriteArrayList<>();
    private JSONObject state;

    public static synchronized TuyaCloud getInstance() {
        if (instance == null) {
            instance = new TuyaCloud();
        }
        return instance;
    }

    private TuyaCloud() {
        reset();
        HomeCloudApis.register(this);
        PanelCloudApis.register(this);
        CameraCloudApis.register(this);
        TuyaCloudPairing.register(this);
        MessageCloudApis.register(this);
        SceneCloudApis.register(this);
        CloudProducts.install(this);
        apis.put("tuya.m.app.experience.get", new Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return state.getJSONObject("experience");
            }
        });
        apis.put("tuya.m.app.version.check", new Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return checkVersion(state, params);
            }
        });
        apis.put("tuya.m.app.ad.list", new Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject size = JSON.parseObject(String.valueOf(params.getPostData().get("inputJson")));
                JSONArray fitting = new JSONArray();
                for (Object ad : state.getJSONArray("ads")) {
                    JSONObject bean = (JSONObject) ad;
                    if (bean.getIntValue("width") <= size.getIntValue("width")
                            && bean.getIntValue("height") <= size.getIntValue("height")) {
                        fitting.add(bean);
                    }
                }
                return fitting;
            }
        });
    }

    /** Newer-than version check: the app version the cloud offers, when it is newer than the request's. */
    static Object checkVersion(JSONObject state, ApiParams params) {
        JSONObject latest = state.getJSONObject("appVersion");
        String current = String.valueOf(params.getPostData().get("version"));
        return latest != null && TuyaUtil.compareVersion(latest.getString("version"), current) > 0 ? latest : null;
    }

    /** Loads the account anew from the data file; the devices' observers of the old state are dropped. */
    public synchronized void reset() {
        observers.clear();
        try (InputStream in = TuyaCloud.class.getResourceAsStream("/tuya-cloud.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            state = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("tuya-cloud.json", e);
        }
    }

    public synchronized JSONObject state() {
        return state;
    }

    public synchronized void register(String apiName, Api api) {
        apis.put(apiName, api);
    }

    /** A push module's side of the phone: it is handed each message the cloud pushes. */
    public interface PushReceiver {
        void onPush(JSONObject message);
    }

    private PushReceiver pushReceiver;

    /** Registers the phone for push on a channel ("push" in the state: channel and token), or unregisters it (null); none while nobody is signed in. */
    public synchronized void registerPush(String channel, PushReceiver receiver) {
        JSONObject user = state.getJSONObject("user");
        receiver = user == null ? null : receiver;
        JSONObject phone = new JSONObject();
        phone.put("channel", channel);
        phone.put("token", receiver == null ? null : channel + "-" + user.getString("uid"));
        state.put("push", receiver == null ? null : phone);
        pushReceiver = receiver;
    }

    /** Pushes a message (type, title, content) to the registered phone; false when none is registered. */
    public synchronized boolean push(final JSONObject message) {
        final PushReceiver receiver = pushReceiver;
        if (receiver != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    receiver.onPush(message);
                }
            });
        }
        return receiver != null;
    }

    public boolean isLogin() {
        return state().getJSONObject("user") != null;
    }

    /** Told when a device's DPs, info or presence change in the state. */
    public interface DeviceObserver {
        void onDpUpdate(String devId, JSONObject dps);

        void onInfoUpdate(String devId);

        void onRemoved(String devId);
    }

    public void addObserver(DeviceObserver observer) {
        observers.add(observer);
    }

    public void addBehaviour(DeviceObserver behaviour) {
        behaviours.add(behaviour);
    }

    public void removeObserver(DeviceObserver observer) {
        observers.remove(observer);
    }

    private static JSONObject find(JSONArray array, String key, Object value) {
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (String.valueOf(value).equals(item.getString(key))) {
                    return item;
                }
            }
        }
        return null;
    }

    private JSONArray list(String key) {
        JSONArray array = state.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            state.put(key, array);
        }
        return array;
    }

    public synchronized JSONArray homes() { return list("homes"); }
    public synchronized JSONObject home(long homeId) { return find(list("homes"), "homeId", homeId); }
    public synchronized JSONObject device(String devId) { return find(list("devices"), "devId", devId); }
    public synchronized JSONObject product(String productId) { return find(list("products"), "id", productId); }
    public synchronized JSONObject group(long groupId) { return find(list("groups"), "id", groupId); }

    /** The devices (or groups) of a home, in the order of the state; roomId 0 means every room. */
    public synchronized List<JSONObject> ofHome(String key, long homeId, long roomId) {
        List<JSONObject> result = new ArrayList<>();
        for (Object item : list(key)) {
            JSONObject json = (JSONObject) item;
            if (json.getLongValue("homeId") == homeId && (roomId == 0 || json.getLongValue("roomId") == roomId)) {
                result.add(json);
            }
        }
        return result;
    }

    /** The room a device sits in, or null. */
    public synchronized JSONObject roomOf(String devId) {
        JSONObject device = device(devId);
        JSONObject home = device == null ? null : home(device.getLongValue("homeId"));
        return home == null ? null : find(home.getJSONArray("rooms"), "roomId", device.getLongValue("roomId"));
    }

    /**
     * A DP command: checks each DP against the product's schema (known id, writable, value of the DP's type and range),
     * stores the values and reports them to the observers (a short time after the command, on the main thread, as a device answers). Throws CloudError when the device can't take the command.
     */
    public JSONObject publishDps(final String devId, String dpsJson) {
        JSONObject changed;
        synchronized (this) {
            JSONObject device = device(devId);
            if (device == null) {
                throw new CloudError("DEVICE_NOT_EXIST", "no device " + devId);
            }
            if (!device.getBooleanValue("isOnline")) {
                throw new CloudError("DEVICE_OFFLINE", "device offline: " + devId);
            }
            JSONObject command = JSON.parseObject(dpsJson);
            JSONObject product = product(device.getString("productId"));
            changed = new JSONObject(true);
            for (Map.Entry<String, Object> dp : command.entrySet()) {
                JSONObject schema = product == null ? null : find(product.getJSONArray("schema"), "id", dp.getKey());
                if (schema == null) {
                    throw new CloudError("DP_NOT_EXIST", "no DP " + dp.getKey() + " on " + devId);
                }
                if ("ro".equals(schema.getString("mode"))) {
                    throw new CloudError("DP_READ_ONLY", "DP " + dp.getKey() + " is read-only");
                }
                changed.put(dp.getKey(), checkValue(schema, dp.getValue()));
            }
            device.getJSONObject("dps").putAll(changed);
        }
        final JSONObject report = changed;
        // Observers always hear the change after a fixed 300 ms here. A real device reports its
        // DPs itself, after a delay that depends on the network.
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (DeviceObserver observer : observers) {
                    observer.onDpUpdate(devId, report);
                }
            }
        }, 300);
        for (DeviceObserver behaviour : behaviours) {
            behaviour.onDpUpdate(devId, changed);
        }
        return changed;
    }

    private static Object checkValue(JSONObject schema, Object value) {
        JSONObject property = JSON.parseObject(schema.getString("property"));
        String type = schema.getString("type");
        boolean ok;
        if ("bool".equals(type)) {
            ok = value instanceof Boolean;
        } else if ("value".equals(type)) {
            ok = value instanceof Number && ((Number) value).longValue() >= property.getLongValue("min")
                    && ((Number) value).longValue() <= property.getLongValue("max");
        } else if ("enum".equals(type)) {
            ok = value != null && property.getJSONArray("range").contains(String.valueOf(value));
        } else {
            ok = value instanceof String;
        }
        if (!ok) {
            throw new CloudError("DP_VALUE_INVALID", "bad value " + value + " for DP " + schema.getString("id"));
        }
        return value;
    }

    /** Changes one field of a device (name, roomId ...) and tells the observers. */
    public void updateDevice(String devId, String key, Object value) {
        synchronized (this) {
            JSONObject device = device(devId);
            if (device == null) {
                throw new CloudError("DEVICE_NOT_EXIST", "no device " + devId);
            }
            device.put(key, value);
        }
        for (DeviceObserver observer : observers) {
            observer.onInfoUpdate(devId);
        }
    }

    /** Takes a device off the account and out of its groups. */
    public void removeDevice(String devId) {
        synchronized (this) {
            JSONObject device = device(devId);
            if (device == null) {
                throw new CloudError("DEVICE_NOT_EXIST", "no device " + devId);
            }
            list("devices").remove(device);
            for (Object group : list("groups")) {
                JSONArray ids = ((JSONObject) group).getJSONArray("devIds");
                if (ids != null) {
                    ids.remove(devId);
                }
            }
        }
        for (DeviceObserver observer : observers) {
            observer.onRemoved(devId);
        }
    }

    public synchronized BusinessResponse call(ApiParams params) {
        Api api = apis.get(params.getApiName());
        if (api == null) {
            return BusinessResponse.failure(params.getApiName(), "API_NOT_FOUND", "no such API: " + params.getApiName());
        }
        if (params.isSessionRequire() && !isLogin()) {
            return BusinessResponse.failure(params.getApiName(), "USER_SESSION_INVALID", "session invalid");
        }
        try {
            return BusinessResponse.success(params.getApiName(), api.answer(state, params));
        } catch (CloudError e) {
            return BusinessResponse.failure(params.getApiName(), e.code, e.getMessage());
        }
    }
}

// Stand-in for the vendor cloud's pairing side: activation tokens of a home (tuya.m.device.token.create) and the
// devices near the phone that wait in pairing mode (state "pairing": the Wi-Fi router they can join and each
// device with its mode: "ez", "ap" (with the "hotspot" it opens), "qc" camera, "zigbee" sub-device, "gateway" wired gateway). Activating one
// moves it onto the account, into the token's home.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

import java.util.UUID;

public class TuyaCloudPairing {

    static void register(TuyaCloud cloud) {
        cloud.register("tuya.m.device.token.create", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                Object homeId = params.getPostData().get("homeId");
                return createToken(state, homeId == null ? firstHomeId(state) : Long.parseLong(String.valueOf(homeId)));
            }
        });
    }

    private static long firstHomeId(JSONObject state) {
        JSONArray homes = state.getJSONArray("homes");
        return homes == null || homes.isEmpty() ? 0 : homes.getJSONObject(0).getLongValue("homeId");
    }

    private static JSONArray list(JSONObject owner, String key) {
        JSONArray array = owner.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            owner.put(key, array);
        }
        return array;
    }

    /** A new token for pairing into the home, valid for ten minutes. */
    public static JSONObject createToken(JSONObject state, long homeId) {
        synchronized (TuyaCloud.getInstance()) {
            if (TuyaCloud.getInstance().home(homeId) == null) {
                throw new TuyaCloud.CloudError("HOME_NOT_EXIST", "no home " + homeId);
            }
            JSONObject token = new JSONObject();
            token.put("token", UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            token.put("secret", UUID.randomUUID().toString().replace("-", "").substring(0, 4));
            token.put("expireTime", 600);
            token.put("homeId", homeId);
            token.put("expireAt", System.currentTimeMillis() + 600_000L);
            list(state, "tokens").add(token);
            JSONObject answer = new JSONObject();
            answer.put("token", token.get("token"));
            answer.put("secret", token.get("secret"));
            answer.put("expireTime", token.get("expireTime"));
            return answer;
        }
    }

    /** The home a token (as issued, or prefixed with the region and followed by the secret) pairs into; -1 if none. */
    public static long homeOfToken(String token) {
        synchronized (TuyaCloud.getInstance()) {
            if (token == null) {
                return -1;
            }
            for (Object item : list(TuyaCloud.getInstance().state(), "tokens")) {
                JSONObject entry = (JSONObject) item;
                if (token.contains(entry.getString("token")) && entry.getLongValue("expireAt") > System.currentTimeMillis()) {
                    return entry.getLongValue("homeId");
                }
            }
            return -1;
        }
    }

    /** The devices waiting in pairing mode. */
    public static JSONArray waiting() {
        synchronized (TuyaCloud.getInstance()) {
            JSONObject pairing = TuyaCloud.getInstance().state().getJSONObject("pairing");
            return pairing == null ? new JSONArray() : list(pairing, "devices");
        }
    }

    /** Whether the SSID and password are those of the router the waiting devices can join. */
    public static boolean routerAccepts(String ssid, String password) {
        synchronized (TuyaCloud.getInstance()) {
            JSONObject pairing = TuyaCloud.getInstance().state().getJSONObject("pairing");
            JSONObject router = pairing == null ? null : pairing.getJSONObject("router");
            return router != null && router.getString("ssid").equals(ssid) && router.getString("password").equals(password);
        }
    }

    /**
     * Takes the first waiting device in the mode (with a hotspot, the one of that hotspot; with a uuid, the device of
     * that uuid) out of pairing mode and onto the account, in the home, under the gateway if one is given. Returns the
     * device, or null if none waits.
     */
    public static JSONObject activate(String mode, String uuid, String hotspot, long homeId, String gatewayId) {
        JSONObject device = null;
        synchronized (TuyaCloud.getInstance()) {
            TuyaCloud cloud = TuyaCloud.getInstance();
            JSONArray waiting = waiting();
            for (int i = 0; i < waiting.size() && device == null; i++) {
                JSONObject candidate = waiting.getJSONObject(i);
                if (uuid != null ? uuid.equals(candidate.getString("uuid")) : mode.equals(candidate.getString("mode"))
                        && (hotspot == null || hotspot.equals(candidate.getString("hotspot")))) {
                    device = candidate;
                }
            }
            if (device == null) {
                return null;
            }
            waiting.remove(device);
            device = (JSONObject) device.clone();
            device.remove("mode");
            device.put("homeId", homeId);
            device.put("roomId", 0);
            device.put("isOnline", true);
            if (gatewayId != null) {
                device.put("meshId", gatewayId);
                device.put("parentId", gatewayId);
            }
            list(cloud.state(), "devices").add(device);
        }
        return device;
    }
}

// Stand-in for the vendor's cloud and the devices it commands: one in-memory account, loaded from
// stubs/tuya-cloud.json (signed-in user, homes with rooms and devices and their DPs). Each API name the
// app sends is answered from that state and may change it; nothing is a fixed reply.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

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
    }

    private static TuyaCloud instance;
    private final Map<String, Api> apis = new HashMap<>();
    private JSONObject state;

    public static synchronized TuyaCloud getInstance() {
        if (instance == null) {
            instance = new TuyaCloud();
        }
        return instance;
    }

    private TuyaCloud() {
        reset();
        CameraCloudApis.register(this);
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
        return latest != null && compareVersions(latest.getString("version"), current) > 0 ? latest : null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Loads the account anew from the data file. */
    public synchronized void reset() {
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

    public boolean isLogin() {
        return state().getJSONObject("user") != null;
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

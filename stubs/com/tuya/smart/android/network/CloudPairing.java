// Stand-in for the vendor cloud's pairing side: activation tokens, the devices near the phone that wait in pairing
// mode (the state's "pairing" list), their activation into the account, and the product catalogue and search
// that the pairing pages read. Each answer is computed from the state.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CloudPairing {

    static void install(TuyaCloud cloud) {
        cloud.register("tuya.m.device.token.create", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                Object homeId = params.getGid() != null ? params.getGid() : params.getPostData().get("homeId");
                JSONObject bean = new JSONObject();
                bean.put("token", createToken(state, homeId == null ? firstHomeId(state) : Long.parseLong(String.valueOf(homeId))));
                bean.put("secret", "0000");
                bean.put("expireTime", 600);
                return bean;
            }
        });
        cloud.register("tuya.m.product.info.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject product = find(state.getJSONArray("products"), "id", params.getPostData().get("productId"));
                if (product == null) {
                    throw new TuyaCloud.CloudError("PRODUCT_NOT_EXIST", "no product " + params.getPostData().get("productId"));
                }
                JSONObject info = new JSONObject();
                info.put("id", product.getString("id"));
                info.put("name", product.getString("name"));
                info.put("icon", product.getString("icon"));
                info.put("capability", product.getIntValue("capability"));
                return info;
            }
        });
        cloud.register("tuya.m.category.scheme.info.list", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray tabs = new JSONArray();
                JSONArray categories = state.getJSONArray("categories");
                for (int i = 0; categories != null && i < categories.size(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    JSONObject group = new JSONObject(true);
                    group.put("tagName", category.getString("tagName"));
                    group.put("schemeItems", category.getJSONArray("items").toJSONString());
                    JSONArray groups = new JSONArray();
                    groups.add(group);
                    JSONObject tab = new JSONObject(true);
                    tab.put(category.getString("tab"), groups);
                    tabs.add(tab);
                }
                return tabs;
            }
        });
        cloud.register("tuya.m.product.info.app.search", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                Map<String, Object> post = params.getPostData();
                String key = String.valueOf(post.get("searchKey")).toLowerCase();
                int pageNo = Integer.parseInt(String.valueOf(post.get("pageNo")));
                int pageSize = Integer.parseInt(String.valueOf(post.get("pageSize")));
                List<JSONObject> found = new ArrayList<>();
                JSONArray products = state.getJSONArray("products");
                for (int i = 0; products != null && i < products.size(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    if (product.getString("name") != null && product.getString("name").toLowerCase().contains(key)) {
                        found.add(product);
                    }
                }
                int from = Math.min(found.size(), Math.max(0, (pageNo - 1) * pageSize));
                JSONObject page = new JSONObject();
                page.put("totalCount", found.size());
                page.put("datas", new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(found.size(), from + pageSize)))));
                return page;
            }
        });
        cloud.register("tuya.m.product.nerwork.search.lang.support", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray categories = state.getJSONArray("categories");
                return categories != null && !categories.isEmpty();
            }
        });
        cloud.register("tuya.m.product.click.number.add", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject product = find(state.getJSONArray("products"), "id", params.getPostData().get("pid"));
                if (product == null) {
                    throw new TuyaCloud.CloudError("PRODUCT_NOT_EXIST", "no product " + params.getPostData().get("pid"));
                }
                product.put("clickNumber", product.getIntValue("clickNumber") + 1);
                return true;
            }
        });
    }

    private static long firstHomeId(JSONObject state) {
        JSONArray homes = state.getJSONArray("homes");
        return homes == null || homes.isEmpty() ? -1 : homes.getJSONObject(0).getLongValue("homeId");
    }

    private static JSONObject find(JSONArray array, String key, Object value) {
        for (int i = 0; array != null && i < array.size(); i++) {
            if (String.valueOf(value).equals(array.getJSONObject(i).getString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject tokens(JSONObject state) {
        JSONObject tokens = state.getJSONObject("tokens");
        if (tokens == null) {
            tokens = new JSONObject();
            state.put("tokens", tokens);
        }
        return tokens;
    }

    static String createToken(JSONObject state, long homeId) {
        if (find(state.getJSONArray("homes"), "homeId", homeId) == null) {
            throw new TuyaCloud.CloudError("HOME_NOT_EXIST", "no home " + homeId);
        }
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        tokens(state).put(token, homeId);
        return token;
    }

    /** A new activation token for a home. */
    public static String createToken(long homeId) {
        TuyaCloud cloud = TuyaCloud.getInstance();
        synchronized (cloud) {
            return createToken(cloud.state(), homeId);
        }
    }

    /** The home a token was made for (the token may carry a region before it and a secret after it), or -1. */
    public static long homeOfToken(String token) {
        TuyaCloud cloud = TuyaCloud.getInstance();
        synchronized (cloud) {
            for (Map.Entry<String, Object> entry : tokens(cloud.state()).entrySet()) {
                if (token != null && token.contains(entry.getKey())) {
                    return Long.parseLong(String.valueOf(entry.getValue()));
                }
            }
        }
        return -1;
    }

    /** The devices waiting in one pairing mode ("gw", "sub", "qr" ...), oldest first. */
    public static List<JSONObject> waiting(String mode) {
        List<JSONObject> result = new ArrayList<>();
        TuyaCloud cloud = TuyaCloud.getInstance();
        synchronized (cloud) {
            JSONArray pairing = cloud.state().getJSONArray("pairing");
            for (int i = 0; pairing != null && i < pairing.size(); i++) {
                if (mode.equals(pairing.getJSONObject(i).getString("mode"))) {
                    result.add(pairing.getJSONObject(i));
                }
            }
        }
        return result;
    }

    /** The account's device with this uuid, when the device was activated before. */
    public static JSONObject boundDevice(String uuid) {
        TuyaCloud cloud = TuyaCloud.getInstance();
        synchronized (cloud) {
            return find(cloud.state().getJSONArray("devices"), "uuid", uuid);
        }
    }

    /** Activates a waiting device into a home (under a gateway when parentId is set); returns the new device. */
    public static JSONObject activate(JSONObject waiting, long homeId, String parentId) {
        TuyaCloud cloud = TuyaCloud.getInstance();
        synchronized (cloud) {
            JSONObject device = new JSONObject(true);
            String devId = waiting.getString("gwId") != null ? waiting.getString("gwId") : "dev" + waiting.getString("uuid");
            device.put("devId", devId);
            device.put("homeId", homeId);
            device.put("roomId", 0);
            device.put("name", waiting.getString("name"));
            device.put("productId", waiting.getString("productId"));
            device.put("category", waiting.getString("category"));
            device.put("iconUrl", waiting.getString("iconUrl"));
            device.put("isOnline", true);
            device.put("uuid", waiting.getString("uuid"));
            if (parentId != null) {
                device.put("parentId", parentId);
                device.put("nodeId", waiting.getString("uuid"));
            }
            JSONObject dps = waiting.getJSONObject("dps");
            device.put("dps", dps == null ? new JSONObject() : JSON.parseObject(dps.toJSONString()));
            cloud.state().getJSONArray("pairing").remove(waiting);
            JSONArray devices = cloud.state().getJSONArray("devices");
            if (devices == null) {
                devices = new JSONArray();
                cloud.state().put("devices", devices);
            }
            devices.add(device);
            return device;
        }
    }
}

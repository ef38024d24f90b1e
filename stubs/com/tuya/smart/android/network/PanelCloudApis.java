// Stand-in for the vendor cloud's device-panel APIs (device details, offline reminder, sharing, firmware
// upgrades), answered from the cloud stand-in's state (stubs/tuya-cloud.json).
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TuyaUtil;

public final class PanelCloudApis {

    private PanelCloudApis() {
    }

    static void register(final TuyaCloud cloud) {
        cloud.register("tuya.m.device.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return deviceInfo(state, device(cloud, params));
            }
        });
        cloud.register("tuya.m.device.sub.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject device = device(cloud, params);
                String meshId = string(params, "meshId");
                if (!meshId.equals(device.getString("parentId")) && !meshId.equals(device.getString("meshId"))) {
                    throw new TuyaCloud.CloudError("DEVICE_NOT_EXIST", "no sub-device " + device.getString("devId") + " under " + meshId);
                }
                return deviceInfo(state, device);
            }
        });
        cloud.register("tuya.m.device.update", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String devId = device(cloud, params).getString("devId");
                if (params.getPostData().containsKey("name")) {
                    cloud.updateDevice(devId, "name", string(params, "name"));
                }
                if (params.getPostData().containsKey("icon")) {
                    String icon = string(params, "icon");
                    cloud.updateDevice(devId, "iconUrl", icon.contains("://") ? icon : map(state, "panel").getString("fileCdn") + icon);
                }
                return cloud.device(devId).getString("iconUrl");
            }
        });
        cloud.register("tuya.m.app.file.upload", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject file = new JSONObject();
                file.put("fileName", string(params, "fileName"));
                file.put("contentType", string(params, "contentType"));
                file.put("bizType", string(params, "bizType"));
                file.put("content", string(params, "content"));
                JSONArray files = map(state, "panel").getJSONArray("files");
                if (files == null) {
                    files = new JSONArray();
                    map(state, "panel").put("files", files);
                }
                files.add(file);
                JSONObject answer = new JSONObject();
                answer.put("fileName", file.getString("fileName"));
                answer.put("url", map(state, "panel").getString("fileCdn") + file.getString("fileName"));
                return answer;
            }
        });
        cloud.register("tuya.m.device.timezone.update", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                cloud.updateDevice(device(cloud, params).getString("devId"), "timezoneId", string(params, "timezoneId"));
                return true;
            }
        });
        cloud.register("tuya.m.client.conf.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return map(state, "panel").getJSONObject("clientConf");
            }
        });
        cloud.register("tuya.m.linkage.quick.function.list", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String devId = device(cloud, params).getString("devId");
                int type = ((Number) params.getPostData().get("functionType")).intValue();
                JSONArray result = new JSONArray();
                result.add(quickFunction(state, devId, type, false));
                return result;
            }
        });
        cloud.register("tuya.m.linkage.quick.function.switch", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String devId = device(cloud, params).getString("devId");
                int type = ((Number) params.getPostData().get("functionType")).intValue();
                quickFunction(state, devId, type, true).put("enabled", params.getPostData().get("enable"));
                return true;
            }
        });
        cloud.register("tuya.m.sharing.sharer.user.list", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return map(state, "panel").getJSONArray("sharedUsers");
            }
        });
        cloud.register("tuya.m.sharing.sharer.user.remove", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray users = map(state, "panel").getJSONArray("sharedUsers");
                for (int i = 0; i < users.size(); i++) {
                    if (string(params, "memberId").equals(users.getJSONObject(i).getString("memeberId"))) {
                        users.remove(i);
                        return true;
                    }
                }
                throw new TuyaCloud.CloudError("SHARE_NOT_EXIST", "no sharing with member " + string(params, "memberId"));
            }
        });
        cloud.register("tuya.m.device.upgrade.rssi.info.query", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject firmware = firmware(state, device(cloud, params));
                JSONObject rssi = firmware == null ? null : firmware.getJSONObject("rssi");
                JSONObject result = new JSONObject();
                result.put("supported", rssi != null);
                result.put("value", rssi == null ? 0 : rssi.getIntValue("value"));
                return result;
            }
        });
        cloud.register("tuya.m.device.upgrade.info", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return upgradeInfo(state, device(cloud, params));
            }
        });
        cloud.register("tuya.m.device.upgrade.confirm", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject device = device(cloud, params);
                if (!device.getBooleanValue("isOnline")) {
                    throw new TuyaCloud.CloudError("DEVICE_OFFLINE", "device offline: " + device.getString("devId"));
                }
                JSONObject upgrade = null;
                for (Object info : upgradeInfo(state, device)) {
                    if (((JSONObject) info).getIntValue("upgradeStatus") == 1) {
                        upgrade = new JSONObject();
                        upgrade.put("type", ((JSONObject) info).getIntValue("type"));
                        upgrade.put("version", ((JSONObject) info).getString("version"));
                        upgrade.put("progress", 0);
                        map(map(state, "panel"), "upgrading").put(device.getString("devId"), upgrade);
                        break;
                    }
                }
                if (upgrade == null) {
                    throw new TuyaCloud.CloudError("NO_NEW_VERSION", "no new firmware for " + device.getString("devId"));
                }
                return upgrade;
            }
        });
        cloud.register("tuya.m.device.upgrade.process.info", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject upgrade = map(map(state, "panel"), "upgrading").getJSONObject(device(cloud, params).getString("devId"));
                int type = ((Number) params.getPostData().get("type")).intValue();
                JSONObject result = new JSONObject();
                result.put("progress", upgrade != null && upgrade.getIntValue("type") == type ? upgrade.getIntValue("progress") : 0);
                return result;
            }
        });
        cloud.register("tuya.m.device.link.group.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return linkBeans(cloud, linkGroup(state, device(cloud, params).getString("devId")));
            }
        });
        cloud.register("tuya.m.device.link.save", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                String devId = device(cloud, params).getString("devId");
                JSONArray group = new JSONArray();
                group.add(devId);
                for (Object link : JSONArray.parseArray(string(params, "links"))) {
                    String linked = ((JSONObject) link).getString("devId");
                    if (cloud.device(linked) == null) {
                        throw new TuyaCloud.CloudError("DEVICE_NOT_EXIST", "no device " + linked);
                    }
                    if (!group.contains(linked)) {
                        group.add(linked);
                    }
                }
                for (Object member : group) {
                    unlink(state, (String) member);
                }
                if (group.size() > 1) {
                    map(state, "panel").getJSONArray("linkGroups").add(group);
                }
                return true;
            }
        });
        cloud.register("tuya.m.device.link.remove", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                unlink(state, device(cloud, params).getString("devId"));
                return true;
            }
        });
        cloud.register("tuya.m.device.sync.control.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return syncControl(state, device(cloud, params).getString("devId"), string(params, "groupId"), false);
            }
        });
        cloud.register("tuya.m.device.sync.control.update", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject control = syncControl(state, device(cloud, params).getString("devId"), string(params, "groupId"), true);
                control.put("value1", params.getPostData().get("value1"));
                control.put("value2", params.getPostData().get("value2"));
                return true;
            }
        });
        cloud.register("tuya.m.device.multi.control.link.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return multiControlOf(state, device(cloud, params, "gwId").getString("devId"), string(params, "groupId"));
            }
        });
        cloud.register("tuya.m.device.multi.control.detail", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                for (Object item : map(state, "panel").getJSONArray("multiControls")) {
                    if (string(params, "id").equals(((JSONObject) item).getString("id"))) {
                        return item;
                    }
                }
                throw new TuyaCloud.CloudError("MULTI_CONTROL_NOT_EXIST", "no multi-control link " + string(params, "id"));
            }
        });
        cloud.register("tuya.m.device.multi.control.save", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray links = map(state, "panel").getJSONArray("multiControls");
                JSONArray switches = JSONArray.parseArray(string(params, "groupDetail"));
                JSONObject link = null;
                for (Object item : links) {
                    if (string(params, "id").equals(((JSONObject) item).getString("id"))) {
                        link = (JSONObject) item;
                    }
                }
                for (Object item : switches) {
                    JSONObject detail = (JSONObject) item;
                    JSONObject device = cloud.device(detail.getString("devId"));
                    if (device == null) {
                        throw new TuyaCloud.CloudError("DEVICE_NOT_EXIST", "no device " + detail.getString("devId"));
                    }
                    JSONObject other = multiControlOf(state, detail.getString("devId"), detail.getString("dpId"));
                    if (other != null && other != link) {
                        other.getJSONArray("groupDetail").remove(find(other.getJSONArray("groupDetail"), detail));
                    }
                }
                if (link == null) {
                    link = new JSONObject();
                    link.put("id", "mc" + System.nanoTime());
                    links.add(link);
                }
                link.put("name", params.getPostData().get("name"));
                link.put("enabled", params.getPostData().get("enabled"));
                link.put("groupDetail", switches);
                for (int i = links.size() - 1; i >= 0; i--) {
                    if (links.getJSONObject(i).getJSONArray("groupDetail").size() < 2) {
                        links.remove(i);
                    }
                }
                return links.contains(link) ? link : null;
            }
        });
        cloud.register("tuya.m.device.multi.control.switch.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject device = device(cloud, params);
                JSONObject names = new JSONObject(true);
                JSONObject product = cloud.product(device.getString("productId"));
                for (Object item : product == null ? new JSONArray() : product.getJSONArray("schema")) {
                    JSONObject dp = (JSONObject) item;
                    if ("bool".equals(dp.getString("type")) && dp.getString("code").startsWith("switch")) {
                        names.put(dp.getString("id"), dp.getString("name"));
                    }
                }
                JSONObject result = new JSONObject();
                result.put("devId", device.getString("devId"));
                result.put("switchNames", names);
                return result;
            }
        });
        cloud.register("tuya.m.device.group.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return group(cloud, params).toJSONString();
            }
        });
        cloud.register("tuya.m.device.group.extra.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject extra = group(cloud, params).getJSONObject("extra");
                return (extra == null ? new JSONObject() : extra).toJSONString();
            }
        });
    }

    /**
     * The device's side of a running upgrade: moves its progress on by step percent, and at 100 installs the
     * new version. Returns the upgrade (type, version, progress), or null when none runs.
     */
    public static JSONObject advanceUpgrade(TuyaCloud cloud, String devId, int step) {
        synchronized (cloud) {
            JSONObject state = cloud.state();
            JSONObject upgrading = map(map(state, "panel"), "upgrading");
            JSONObject upgrade = upgrading.getJSONObject(devId);
            JSONObject device = cloud.device(devId);
            if (upgrade == null || device == null || !device.getBooleanValue("isOnline")) {
                if (upgrade != null) {
                    upgrading.remove(devId);
                    upgrade.put("failed", true);
                }
                return upgrade;
            }
            upgrade.put("progress", Math.min(100, upgrade.getIntValue("progress") + step));
            if (upgrade.getIntValue("progress") == 100) {
                upgrading.remove(devId);
                map(map(map(state, "panel"), "deviceFirmware"), devId)
                        .put(upgrade.getString("type"), upgrade.getString("version"));
            }
            return upgrade;
        }
    }

    /** Each firmware module of the device's product: its current and offered version and upgrade state. */
    static JSONArray upgradeInfo(JSONObject state, JSONObject device) {
        JSONArray result = new JSONArray();
        JSONObject firmware = firmware(state, device);
        if (firmware == null) {
            return result;
        }
        String devId = device.getString("devId");
        JSONObject current = map(map(state, "panel"), "deviceFirmware").getJSONObject(devId);
        JSONObject upgrade = map(map(state, "panel"), "upgrading").getJSONObject(devId);
        for (Object item : firmware.getJSONArray("modules")) {
            JSONObject info = (JSONObject) ((JSONObject) item).clone();
            String type = info.getString("type");
            String installed = current != null && current.containsKey(type) ? current.getString(type) : info.getString("currentVersion");
            info.put("currentVersion", installed);
            if (upgrade != null && type.equals(upgrade.getString("type"))) {
                // an NB-IoT device takes the command when it next wakes: until its first progress it waits (5)
                JSONObject product = TuyaCloud.getInstance().product(device.getString("productId"));
                info.put("upgradeStatus", product.getIntValue("capability") == 8 && upgrade.getIntValue("progress") == 0 ? 5 : 2);
            } else {
                info.put("upgradeStatus", TuyaUtil.compareVersion(info.getString("version"), installed) > 0 ? 1 : 0);
            }
            result.add(info);
        }
        return result;
    }

    private static JSONObject firmware(JSONObject state, JSONObject device) {
        for (Object item : map(state, "panel").getJSONArray("firmwares")) {
            if (((JSONObject) item).getString("productId").equals(device.getString("productId"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** The multi-control link a switch (device and DP) is in, or null. */
    private static JSONObject multiControlOf(JSONObject state, String devId, String dpId) {
        for (Object item : map(state, "panel").getJSONArray("multiControls")) {
            JSONObject link = (JSONObject) item;
            JSONObject self = new JSONObject();
            self.put("devId", devId);
            self.put("dpId", dpId);
            if (find(link.getJSONArray("groupDetail"), self) != null) {
                return link;
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray switches, JSONObject detail) {
        for (Object item : switches) {
            JSONObject other = (JSONObject) item;
            if (detail.getString("devId").equals(other.getString("devId")) && detail.getString("dpId").equals(other.getString("dpId"))) {
                return other;
            }
        }
        return null;
    }

    private static JSONArray linkGroup(JSONObject state, String devId) {
        for (Object group : map(state, "panel").getJSONArray("linkGroups")) {
            if (((JSONArray) group).contains(devId)) {
                return (JSONArray) group;
            }
        }
        return new JSONArray();
    }

    private static JSONArray linkBeans(TuyaCloud cloud, JSONArray group) {
        JSONArray beans = new JSONArray();
        for (Object member : group) {
            JSONObject bean = new JSONObject();
            bean.put("devId", member);
            bean.put("name", cloud.device((String) member).getString("name"));
            beans.add(bean);
        }
        return beans;
    }

    /** Takes a device out of its link group; a group left with one device ends. */
    private static void unlink(JSONObject state, String devId) {
        JSONArray groups = map(state, "panel").getJSONArray("linkGroups");
        JSONArray group = linkGroup(state, devId);
        group.remove(devId);
        if (group.size() < 2) {
            groups.remove(group);
        }
    }

    /** The device's synchronous control in the group, off unless set; keep stores a new one. */
    private static JSONObject syncControl(JSONObject state, String devId, String groupId, boolean keep) {
        JSONObject control = map(map(state, "panel"), "syncControls").getJSONObject(groupId + "/" + devId);
        if (control == null) {
            control = new JSONObject();
            control.put("groupId", Long.parseLong(groupId));
            control.put("devId", devId);
            control.put("value1", 0);
            control.put("value2", 0);
            if (keep) {
                map(map(state, "panel"), "syncControls").put(groupId + "/" + devId, control);
            }
        }
        return control;
    }

    private static JSONObject group(TuyaCloud cloud, ApiParams params) {
        JSONObject group = cloud.group(Long.parseLong(string(params, "groupId")));
        if (group == null) {
            throw new TuyaCloud.CloudError("GROUP_NOT_EXIST", "no group " + string(params, "groupId"));
        }
        return group;
    }

    private static JSONObject device(TuyaCloud cloud, ApiParams params) {
        return device(cloud, params, "devId");
    }

    private static JSONObject device(TuyaCloud cloud, ApiParams params, String key) {
        String devId = string(params, key);
        JSONObject device = cloud.device(devId);
        if (device == null) {
            throw new TuyaCloud.CloudError("DEVICE_NOT_EXIST", "no device " + devId);
        }
        return device;
    }

    private static JSONObject deviceInfo(JSONObject state, JSONObject device) {
        JSONObject info = (JSONObject) device.clone();
        JSONObject network = map(map(state, "panel"), "deviceNetwork").getJSONObject(device.getString("devId"));
        if (network != null) {
            info.putAll(network);
        }
        return info;
    }

    private static JSONObject quickFunction(JSONObject state, String devId, int type, boolean keep) {
        JSONArray functions = map(state, "panel").getJSONArray("quickFunctions");
        for (Object item : functions) {
            JSONObject function = (JSONObject) item;
            if (devId.equals(function.getString("devId")) && function.getIntValue("functionType") == type) {
                return function;
            }
        }
        JSONObject function = new JSONObject();
        function.put("devId", devId);
        function.put("functionType", type);
        function.put("enabled", false);
        if (keep) {
            functions.add(function);
        }
        return function;
    }

    private static JSONObject map(JSONObject parent, String key) {
        JSONObject child = parent.getJSONObject(key);
        if (child == null) {
            child = new JSONObject();
            parent.put(key, child);
        }
        return child;
    }

    private static String string(ApiParams params, String key) {
        return String.valueOf(params.getPostData().get(key));
    }
}

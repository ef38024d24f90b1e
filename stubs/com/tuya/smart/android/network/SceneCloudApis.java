// Stand-in for the vendor cloud's scene services, answered from the state's "scenes" (each tagged with its
// homeId, kept in the order the user sorted them): listing a home's scenes, running one (its device actions
// are sent to the devices in order, each after the delay actions before it), switching an automation on or off, a device's DPs as scene conditions (a door lock, category
// "ms", also offers "member comes home", entityType 11), the weather conditions ("weatherConditions", entityType 3, in
// the home's city), saving a home's scene order, removing a scene.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

import java.util.ArrayList;
import java.util.List;

class SceneCloudApis {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void register(final TuyaCloud cloud) {
        cloud.register("tuya.m.linkage.rule.query", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return ofHome(state, params.getGid());
            }
        });
        cloud.register("tuya.m.linkage.rule.trigger", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                int delay = 0;
                for (Object o : rule(state, params).getJSONArray("actions")) {
                    final JSONObject action = (JSONObject) o;
                    final JSONObject property = action.getJSONObject("executorProperty");
                    if ("delay".equals(action.getString("actionExecutor"))) {
                        delay += property.getIntValue("minutes") * 60 + property.getIntValue("seconds");
                    } else if ("dpIssue".equals(action.getString("actionExecutor")) && delay == 0) {
                        cloud.publishDps(action.getString("entityId"), property.toJSONString());
                    } else if ("dpIssue".equals(action.getString("actionExecutor"))) {
                        // Delayed actions wait on this app's main looper, so they are lost if the
                        // process ends first, and a refused command is dropped. The vendor cloud
                        // runs a scene's actions on its own servers, apart from the phone.
                        MAIN.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    cloud.publishDps(action.getString("entityId"), property.toJSONString());
                                } catch (TuyaCloud.CloudError refused) {
                                    // the device can't take it now: no answer comes
                                }
                            }
                        }, delay * 1000L);
                    }
                }
                return true;
            }
        });
        cloud.register("tuya.m.linkage.dev.condition.list", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject device = cloud.device(String.valueOf(params.getPostData().get("devId")));
                if (device == null) {
                    throw new TuyaCloud.CloudError("DEVICE_NOT_EXIST", "no device " + params.getPostData().get("devId"));
                }
                JSONArray conditions = new JSONArray();
                JSONObject product = cloud.product(device.getString("productId"));
                for (Object o : product == null ? new JSONArray() : product.getJSONArray("schema")) {
                    JSONObject dp = (JSONObject) o;
                    JSONObject condition = new JSONObject();
                    condition.put("id", dp.getIntValue("id"));
                    condition.put("dpId", dp.getIntValue("id"));
                    condition.put("name", dp.getString("name"));
                    condition.put("type", dp.getString("type"));
                    condition.put("entityType", 1);
                    condition.put("iconUrl", device.getString("iconUrl"));
                    conditions.add(condition);
                }
                if ("ms".equals(device.getString("category"))) {
                    JSONObject recognition = new JSONObject();
                    recognition.put("name", "Member comes home");
                    recognition.put("type", "enum");
                    recognition.put("entityType", 11);
                    recognition.put("entitySubId", "lockRecognition");
                    conditions.add(recognition);
                }
                return conditions;
            }
        });
        cloud.register("tuya.m.linkage.condition.list", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject home = cloud.home(Long.parseLong(params.getGid()));
                if (home == null) {
                    throw new TuyaCloud.CloudError("RECORD_NOT_EXIST", "no home " + params.getGid());
                }
                JSONArray conditions = new JSONArray();
                for (Object o : state.getJSONArray("weatherConditions")) {
                    JSONObject condition = (JSONObject) ((JSONObject) o).clone();
                    condition.put("entityType", 3);
                    condition.put("extraInfo", new JSONObject());
                    condition.getJSONObject("extraInfo").put("cityName", home.getString("geoName"));
                    conditions.add(condition);
                }
                return conditions;
            }
        });
        cloud.register("tuya.m.linkage.rule.enable", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                rule(state, params).put("enabled", Boolean.valueOf(String.valueOf(params.getPostData().get("enable"))));
                return true;
            }
        });
        cloud.register("tuya.m.scene.sort", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray home = ofHome(state, params.getGid());
                List<Object> sorted = new ArrayList<>();
                for (String id : String.valueOf(params.getPostData().get("sceneIds")).split(",")) {
                    JSONObject scene = find(home, id);
                    if (scene == null) {
                        throw new TuyaCloud.CloudError("RECORD_NOT_EXIST", "no scene " + id + " in home " + params.getGid());
                    }
                    sorted.add(scene);
                }
                if (sorted.size() != home.size()) {
                    throw new TuyaCloud.CloudError("PARAM_ILLEGAL", "the order must name every scene of the home");
                }
                JSONArray scenes = scenes(state);
                scenes.removeAll(home);
                scenes.addAll(sorted);
                return true;
            }
        });
        cloud.register("tuya.m.scene.remove", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject scene = find(scenes(state), String.valueOf(params.getPostData().get("sceneId")));
                if (scene == null) {
                    throw new TuyaCloud.CloudError("RECORD_NOT_EXIST", "no scene " + params.getPostData().get("sceneId"));
                }
                scenes(state).remove(scene);
                return true;
            }
        });
    }

    private static JSONObject rule(JSONObject state, ApiParams params) {
        JSONObject scene = find(scenes(state), String.valueOf(params.getPostData().get("ruleId")));
        if (scene == null) {
            throw new TuyaCloud.CloudError("RECORD_NOT_EXIST", "no scene " + params.getPostData().get("ruleId"));
        }
        return scene;
    }

    private static JSONArray scenes(JSONObject state) {
        if (state.getJSONArray("scenes") == null) {
            state.put("scenes", new JSONArray());
        }
        return state.getJSONArray("scenes");
    }

    private static JSONArray ofHome(JSONObject state, String homeId) {
        JSONArray home = new JSONArray();
        for (Object o : scenes(state)) {
            if (((JSONObject) o).getString("homeId").equals(homeId)) {
                home.add(o);
            }
        }
        return home;
    }

    private static JSONObject find(JSONArray scenes, String id) {
        for (Object o : scenes) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}

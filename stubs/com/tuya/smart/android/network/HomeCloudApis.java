// Stand-in for the vendor cloud's home dashboard services: the weather at a location ("weather" in the
// state: places with their coordinates and current weather; the nearest within a degree answers) and a
// home's indoor values (the temperature, humidity, PM2.5 and CO2 DPs of its devices, read from their DPs), of which
// the user may choose some, in order ("dashboards": home id -> chosen devId/dpId pairs), and the user's temperature
// unit ("tempUnit" of the user: 1 Celsius, 2 Fahrenheit).
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

class HomeCloudApis {

    private static final List<String> INDOOR_CODES = Arrays.asList("temp_current", "humidity_value", "pm25_value", "co2_value");

    static void register(TuyaCloud cloud) {
        cloud.register("tuya.m.public.weather.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                double lat = Double.parseDouble(String.valueOf(params.getPostData().get("lat")));
                double lon = Double.parseDouble(String.valueOf(params.getPostData().get("lon")));
                JSONObject nearest = null;
                double best = 1;
                JSONArray places = state.getJSONArray("weather");
                for (int i = 0; places != null && i < places.size(); i++) {
                    JSONObject place = places.getJSONObject(i);
                    double distance = Math.hypot(place.getDoubleValue("lat") - lat, place.getDoubleValue("lon") - lon);
                    if (distance <= best) {
                        best = distance;
                        nearest = place;
                    }
                }
                if (nearest == null) {
                    throw new TuyaCloud.CloudError("WEATHER_NOT_FOUND", "no weather at " + lat + "," + lon);
                }
                return nearest;
            }
        });
        cloud.register("tuya.m.dashboard.device.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                return shown(state, params.getGid());
            }
        });
        cloud.register("tuya.m.dashboard.device.save", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray chosen = JSON.parseArray(String.valueOf(params.getPostData().get("values")));
                JSONArray all = indoorValues(state, params.getGid());
                JSONArray pairs = new JSONArray();
                for (Object item : chosen) {
                    if (indexOf(all, (JSONObject) item) < 0) {
                        throw new TuyaCloud.CloudError("RECORD_NOT_EXIST", "no indoor value " + item);
                    }
                    JSONObject pair = new JSONObject();
                    pair.put("devId", ((JSONObject) item).getString("devId"));
                    pair.put("dpId", ((JSONObject) item).getString("dpId"));
                    pairs.add(pair);
                }
                dashboards(state).put(params.getGid(), pairs);
                return shown(state, params.getGid());
            }
        });
        cloud.register("tuya.m.dashboard.device.dp.update", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONArray chosen = shown(state, params.getGid());
                int position = Integer.parseInt(String.valueOf(params.getPostData().get("position")));
                JSONObject dpIds = JSON.parseObject(String.valueOf(params.getPostData().get("dpIds")));
                for (String devId : dpIds.keySet()) {
                    JSONObject value = new JSONObject();
                    value.put("devId", devId);
                    value.put("dpId", dpIds.getString(devId));
                    if (position >= chosen.size() || indexOf(indoorValues(state, params.getGid()), value) < 0) {
                        throw new TuyaCloud.CloudError("RECORD_NOT_EXIST", "no indoor value " + value + " at " + position);
                    }
                    int at = indexOf(chosen, value);
                    if (at >= 0) {
                        chosen.set(at, chosen.get(position));
                    }
                    chosen.set(position, value);
                }
                dashboards(state).put(params.getGid(), chosen);
                return true;
            }
        });
        cloud.register("tuya.m.dashboard.unit.get", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                int tempUnit = state.getJSONObject("user").getIntValue("tempUnit");
                if (tempUnit != 1 && tempUnit != 2) {
                    throw new TuyaCloud.CloudError("UNIT_NOT_SET", "the user has no temperature unit");
                }
                JSONObject unit = new JSONObject();
                unit.put("tempUnit", tempUnit == 1 ? "\u00b0C" : "\u00b0F");
                return unit;
            }
        });
    }

    /** The home's indoor values; once the user chose some ("dashboards" of the state), those, in the chosen order. */
    private static JSONArray shown(JSONObject state, String homeId) {
        JSONArray all = indoorValues(state, homeId);
        JSONArray chosen = dashboards(state).getJSONArray(homeId);
        if (chosen == null) {
            return all;
        }
        JSONArray values = new JSONArray();
        for (Object item : chosen) {
            int at = indexOf(all, (JSONObject) item);
            if (at >= 0) {
                values.add(all.get(at));
            }
        }
        return values;
    }

    private static JSONArray indoorValues(JSONObject state, String homeId) {
        JSONArray values = new JSONArray();
        for (Object item : state.getJSONArray("devices")) {
            JSONObject device = (JSONObject) item;
            if (device.getString("homeId").equals(homeId)) {
                addIndoorValues(state, device, values);
            }
        }
        return values;
    }

    private static JSONObject dashboards(JSONObject state) {
        if (state.getJSONObject("dashboards") == null) {
            state.put("dashboards", new JSONObject());
        }
        return state.getJSONObject("dashboards");
    }

    private static int indexOf(JSONArray values, JSONObject value) {
        for (int i = 0; i < values.size(); i++) {
            JSONObject each = values.getJSONObject(i);
            if (each.getString("devId").equals(value.getString("devId")) && each.getString("dpId").equals(value.getString("dpId"))) {
                return i;
            }
        }
        return -1;
    }

    private static void addIndoorValues(JSONObject state, JSONObject device, JSONArray values) {
        JSONObject product = null;
        for (Object item : state.getJSONArray("products")) {
            if (((JSONObject) item).getString("id").equals(device.getString("productId"))) {
                product = (JSONObject) item;
            }
        }
        if (product == null) {
            return;
        }
        for (Object item : product.getJSONArray("schema")) {
            JSONObject schema = (JSONObject) item;
            if (!INDOOR_CODES.contains(schema.getString("code"))) {
                continue;
            }
            JSONObject property = JSON.parseObject(schema.getString("property"));
            Object dp = device.getJSONObject("dps").get(schema.getString("id"));
            JSONObject value = new JSONObject();
            value.put("devId", device.getString("devId"));
            value.put("dpId", schema.getString("id"));
            value.put("name", schema.getString("name"));
            value.put("unit", property.getString("unit"));
            value.put("value", dp == null || !device.getBooleanValue("isOnline") ? "--"
                    : new BigDecimal(String.valueOf(dp)).movePointLeft(property.getIntValue("scale")).toPlainString());
            values.add(value);
        }
    }
}

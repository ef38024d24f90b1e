// Stand-in for the vendor cloud's home dashboard services: the weather at a location ("weather" in the
// state: places with their coordinates and current weather; the nearest within a degree answers) and a
// home's indoor values (the temperature, humidity, PM2.5 and CO2 DPs of its devices, read from their DPs).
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
                JSONArray values = new JSONArray();
                for (Object item : state.getJSONArray("devices")) {
                    JSONObject device = (JSONObject) item;
                    if (device.getString("homeId").equals(params.getGid())) {
                        addIndoorValues(state, device, values);
                    }
                }
                return values;
            }
        });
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

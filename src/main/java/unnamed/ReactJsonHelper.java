/*
 * Converts fastjson objects and arrays into React Native WritableMap and WritableArray values and
 * sends events to JavaScript. Strings and arbitrary objects first go through fastjson parsing.
 * jsonObjectToMap and jsonArrayToArray then recurse into each other for nested objects and arrays.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

public class ReactJsonHelper {

    public static void sendEvent(ReactContext reactContext,
                                 String eventName,
                                 @Nullable WritableMap params) {
        // Emits through RCTDeviceEventEmitter, so JavaScript listeners receive it by event name;
        // params may be null.
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }


    public static String getDevId(Activity activity) {
        // An empty string results only when activity is null; a missing devId extra yields null.
        String devId = "";
        if (activity != null) {
            devId = activity.getIntent().getStringExtra("devId");
        }
        return devId;
    }

    public static WritableMap jsonStringToMap(String json){
        // Null or empty input yields an empty map rather than an exception.
        if (TextUtils.isEmpty(json)){
            return Arguments.createMap();
        }
        return jsonObjectToMap(JSON.parseObject(json));
    }

    public static WritableMap objectToMap(Object data) {
        if (data == null)
            return Arguments.createMap();
        // Serializes the object to JSON text with fastjson and parses it back, so the map holds
        // exactly what fastjson serializes.
        return jsonStringToMap(JSON.toJSONString(data));
    }

    /**
     * Recurses for nested JSONObject and JSONArray values; a null json argument throws
     * NullPointerException.
     */
    public static WritableMap jsonObjectToMap(JSONObject json) {
        WritableMap map = Arguments.createMap();

        Iterator<Map.Entry<String, Object>> iterator = json.entrySet().iterator();

        while (iterator.hasNext()) {
            // The type checks run in a fixed order; a value matching none of them, including a
            // JSON null, becomes an explicit null entry.
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof JSONObject){
                map.putMap(key, jsonObjectToMap((JSONObject) value));
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                // Longs become doubles, which are exact only up to 2^53: 9007199254740993 arrives
                // as 9007199254740992.
                map.putDouble(key, (Long) value);
            } else if (value instanceof String) {
                map.putString(key, String.valueOf(value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                map.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                map.putDouble(key, (Float) value);
            } else if (value instanceof JSONArray) {
                map.putArray(key, jsonArrayToArray((JSONArray) value));
            } else if (value instanceof BigDecimal) {
                // BigDecimal values are narrowed to double and may lose digits beyond its
                // precision.
                map.putDouble(key, ((BigDecimal) value).doubleValue());
            } else {
                map.putNull(key);
            }

        }
        return map;
    }

    public static WritableArray jsonArrayToArray(JSONArray json) {
        WritableArray array = Arguments.createArray();

        // Applies the same type dispatch as jsonObjectToMap to each element, keeping array order
        // and pushing null for unmatched types.
        for (Object value : json.toArray()) {

            if (value instanceof JSONObject) {
                array.pushMap(jsonObjectToMap((JSONObject) value));
            } else if (value instanceof Integer) {
                array.pushInt((Integer) value);
            } else if (value instanceof Long) {
                array.pushDouble((Long) value);
            } else if (value instanceof String) {
                array.pushString(String.valueOf(value));
            } else if (value instanceof Boolean) {
                array.pushBoolean((Boolean) value);
            } else if (value instanceof Double) {
                array.pushDouble((Double) value);
            } else if (value instanceof Float) {
                array.pushDouble((Float) value);
            } else if (value instanceof JSONArray) {
                array.pushArray(jsonArrayToArray((JSONArray) value));
            } else if (value instanceof BigDecimal) {
                array.pushDouble(((BigDecimal) value).doubleValue());
            } else {
                array.pushNull();
            }
        }
        return array;
    }
}

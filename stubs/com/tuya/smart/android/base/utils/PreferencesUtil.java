// Stand-in for the vendor SDK's preference store: one SharedPreferences file of the app.
package com.tuya.smart.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.sdk.TuyaSdk;

public class PreferencesUtil {
    private static SharedPreferences prefs() {
        return TuyaSdk.getApplication().getSharedPreferences("tuya_preferences", Context.MODE_PRIVATE);
    }

    public static void set(String key, int value) { prefs().edit().putInt(key, value).apply(); }
    public static void set(String key, String value) { prefs().edit().putString(key, value).apply(); }
    public static void set(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }
    public static String getString(String key) { return prefs().getString(key, null); }
}

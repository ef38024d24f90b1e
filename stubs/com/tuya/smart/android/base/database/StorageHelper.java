// Stand-in for the vendor SDK's key-value store: one SharedPreferences file of the app.
package com.tuya.smart.android.base.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.tuya.smart.sdk.TuyaSdk;

public class StorageHelper {
    private static SharedPreferences prefs() {
        return TuyaSdk.getApplication().getSharedPreferences("tuya_storage", Context.MODE_PRIVATE);
    }

    public static void setStringValue(String key, String value) { prefs().edit().putString(key, value).apply(); }
    public static String getStringValue(String key, String defValue) { return prefs().getString(key, defValue); }
    public static void setIntValue(String key, int value) { prefs().edit().putInt(key, value).apply(); }
    public static int getIntValue(String key, int defValue) { return prefs().getInt(key, defValue); }
}

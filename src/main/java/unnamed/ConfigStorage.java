/*
 * Stores values in the private "config_storage" SharedPreferences, separate from ConfigCache's
 * file, so the same key in both is independent. The set overloads choose the type by the argument,
 * and reading a key as another type throws ClassCastException. Missing keys give null, 0 or the
 * caller's default. Writes use apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's key/value storage of state kept between pages and starts (chosen device type, message flags ...). */
public class ConfigStorage {

    private static SharedPreferences prefs() {
        return AppHolder.getAppContext().getSharedPreferences("config_storage", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static Boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void set(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}

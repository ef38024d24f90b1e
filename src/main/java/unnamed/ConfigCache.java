/*
 * Every method opens the private "config_cache" SharedPreferences through AppHolder's application
 * context, so AppHolder must be set first. Writes use apply, which saves in the background.
 * Missing keys read as null, 0 or false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Small key/value store of the app's settings (privacy consent, cached update info ...). */
public class ConfigCache {

    private static SharedPreferences prefs() {
        return AppHolder.getAppContext().getSharedPreferences("config_cache", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    /**
     * Boxed, but never null here because the default is false.
     */
    public static Boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}

/*
 * Keeps one private SharedPreferences file per panel, named "panel_" plus the panel id, so panels
 * never share keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A device panel's own preferences, kept under the panel's id. */
public class PanelPrefs {
    private final SharedPreferences preferences;

    public PanelPrefs(Context context, String prefId) {
        preferences = context.getSharedPreferences("panel_" + prefId, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }
}

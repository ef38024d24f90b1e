/*
 * Keeps each panel's version and theme as strings in a PanelPrefs store opened with the given id,
 * and maps them onto the static TemperatureUtils.panelMode and themeId. savePanelConfig writes the
 * values and then calls applyPanelConfig, so saving also switches the process-wide mode and theme.
 * resolvePanelConfig reads the same keys to choose a panel, falling back to the passed defaults
 * when no version is stored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.ipc.camera.debugtool.api.IPCDebugToolService;

public class PanelThemeHelper {

    public static void savePanelConfig(Context context, String prefId, String panelVersion, String panelTheme) {
        PanelPrefs preferences = new PanelPrefs(context, prefId);
        String panelVerSp = preferences.getString("panelVersion", "");
        String panelThemeSp = preferences.getString("panelTheme", "");
        // The given values always end up stored: both keys are written when either stored one is
        // empty or the version differs, only the theme when just it differs, and nothing when both
        // match. Example: stored "0" and "1", called with "0" and "0", writes only the theme.
        if (TextUtils.isEmpty(panelVerSp) || TextUtils.isEmpty(panelThemeSp)) {
            preferences.putString("panelVersion", panelVersion);
            preferences.putString("panelTheme", panelTheme);
        } else {
            if (!panelVerSp.equals(panelVersion)) {
                preferences.putString("panelVersion", panelVersion);
                preferences.putString("panelTheme", panelTheme);
            } else if (!panelThemeSp.equals(panelTheme)) {
                preferences.putString("panelTheme", panelTheme);
            }
        }
        // Applying reads back from the store, so a value other than "0" or "1" is saved but
        // changes nothing.
        applyPanelConfig(context, prefId);
    }


    /**
     * Applies the stored panel version and theme, if both are set.
     *
     * @param storagePrefId
     */
    public static void applyPanelConfig(Context context, String storagePrefId) {
        PanelPrefs preferences = new PanelPrefs(context, storagePrefId);
        String panelVerSp = preferences.getString("panelVersion", "");
        String panelThemeSp = preferences.getString("panelTheme", "");
        // Both keys must be non-empty; if either is missing, neither field changes.
        if (TextUtils.isEmpty(panelVerSp) || TextUtils.isEmpty(panelThemeSp)) {
            return;
        }
        // panelVersion: "0" old panel, "1" new panel
        if ("0".equals(panelVerSp)) {
            TemperatureUtils.panelMode = (TemperatureUtils.PanelMode.OLD_THIRD_PANEL);
        } else if ("1".equals(panelVerSp)) {
            TemperatureUtils.panelMode = (TemperatureUtils.PanelMode.NEW_THIRD_PANEL);
        }
        // panelTheme: "0" dark, "1" light
        if ("1".equals(panelThemeSp)) {
            TemperatureUtils.themeId = (TemperatureUtils.Theme.LIGHT);
        } else if ("0".equals(panelThemeSp)) {
            TemperatureUtils.themeId = (TemperatureUtils.Theme.DARK);
        }
    }

    /**
     * @param context
     * @param storagePrefId
     * @return false if the new panel is to be used, true otherwise
     */
    public static boolean resolvePanelConfig(Context context, String storagePrefId, int defPanelMode, int defThemeId) {
        // with the debug tool enabled the new light panel is always used
        IPCDebugToolService ipcDebugToolService = (IPCDebugToolService) AppHolder.getServices().getService(IPCDebugToolService.class.getName());
        if (ipcDebugToolService != null && ipcDebugToolService.isEnabled()) {
            TemperatureUtils.themeId = (TemperatureUtils.Theme.LIGHT);
            TemperatureUtils.panelMode = (TemperatureUtils.PanelMode.NEW_THIRD_PANEL);
            return false;
        }
        PanelPrefs preferences = new PanelPrefs(context, storagePrefId);
        String panelVerSp = preferences.getString("panelVersion", "");
        String panelThemeSp = preferences.getString("panelTheme", "");
        // A stored "1" sets the new panel and changes the theme only for "0" or "1"; a stored "0"
        // sets the old panel and keeps the theme; any other non-empty value changes nothing; every
        // case except "1" returns true.
        if (!TextUtils.isEmpty(panelVerSp)) {
            if ("1".equals(panelVerSp)) {
                TemperatureUtils.panelMode = (TemperatureUtils.PanelMode.NEW_THIRD_PANEL);
                if ("1".equals(panelThemeSp)) {
                    TemperatureUtils.themeId = (TemperatureUtils.Theme.LIGHT);
                } else if ("0".equals(panelThemeSp)) {
                    TemperatureUtils.themeId = (TemperatureUtils.Theme.DARK);
                }

                return false;
            } else if ("0".equals(panelVerSp)) {
                TemperatureUtils.panelMode = (TemperatureUtils.PanelMode.OLD_THIRD_PANEL);
                return true;
            }
        } else {
            // Defaults apply only when no version is stored, and any stored theme is ignored then.
            TemperatureUtils.themeId = defThemeId;
            TemperatureUtils.panelMode = (defPanelMode);
        }
        return true;
    }
}

/*
 * Reads one string from the meta-data of the manifest's application.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The app's build settings: string meta-data of the manifest's application, "" when absent. */
public class SettingsUtils {

    public static String getString(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Missing meta-data, a missing key, a non-string value (Bundle.getString gives null)
            // and an unknown package all become "".
            String value = metaData == null ? null : metaData.getString(key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Utility class for Android permission checking.
 * Uses PackageManager with the SDK application's package name.
 */
public class PermissionUtils2 {

    /**
     * Check if the app holds a specific permission.
     *
     * @param context    Application or activity context
     * @param permission The permission identifier string
     * @return true if permission is granted
     */
    public static boolean hasPermission(Context context, String permission) {
        // The context supplies only the PackageManager. The package checked is always the SDK
        // application's, whatever the context's own package is.
        PackageManager pm = context.getPackageManager();
        String packageName = TuyaSdk.getApplication().getPackageName();
        return pm.checkPermission(permission, packageName)
                == PackageManager.PERMISSION_GRANTED;
    }
}

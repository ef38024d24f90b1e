/*
 * Checks and requests runtime permissions and reports whether the GPS provider is on. Below API 23
 * every check and request reports granted. From 23 on, apps targeting 23 or higher use
 * ContextCompat.checkSelfPermission, and older targets use PermissionChecker, which also reflects
 * app-op state. requestPermission and shouldShowRationale cast the Context to Activity, so they
 * need an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

public class PermissionUtils {


    public static boolean isGpsEnabled(Context context) {
        android.location.LocationManager locationManager = (android.location.LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsProviderEnabled = locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isGpsProviderEnabled;
    }

    public static boolean hasPermission(String permission, Context context) {
        // The value stays 0 if the package lookup fails, which sends the check to
        // PermissionChecker.
        int targetSdkVersion=0;

        try {
            targetSdkVersion= context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 6.0以前默认允许，6.0以后检查权限状态
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (targetSdkVersion >=23? (android.support.v4.content.ContextCompat.checkSelfPermission(context,permission)== PackageManager.PERMISSION_GRANTED):
                        (android.support.v4.content.PermissionChecker.checkSelfPermission(context,permission)== PackageManager.PERMISSION_GRANTED)
                );

    }

    /**
     * Gives the same result as hasPermission, but the version check comes first, so the package
     * lookup is skipped below API 23.
     */
    public static boolean checkPermission(String permission, Context context){


        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int targetSdkVersion = 0;

            try {
                targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return (targetSdkVersion >= 23 ? (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) : (PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED));
        }

    }
    public static boolean requestPermission(String permission, int code, Context context) {

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            boolean result = true;
            // The outcome of the request arrives later in the Activity's permission callback.
            // Here, false only means that a request was started.
            if (!hasPermission(permission, context)) {
                // A Context that is not an Activity makes this cast throw ClassCastException.
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, code);
                result = false;
            }
            return result;
        }
    }


    public static boolean shouldShowRationale(String permission, Context context) {
        // ActivityCompat returns false for this below API 23.
        return  ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, permission);
    }
}

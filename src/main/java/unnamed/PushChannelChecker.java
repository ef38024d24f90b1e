/*
 * Answers two questions for PushChannelSelector about each push provider: can its integration
 * class be loaded, and is its key or id configured. Class presence is tested by name with
 * Class.forName. The FCM sender id and the Umeng key come from manifest meta-data, while the XG,
 * Vivo and Oppo ids come from string resources through ResourceIds. Each check logs its result. A
 * failed class lookup makes a presence check return false, and a failed meta-data read counts the
 * key as empty.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;

public class PushChannelChecker {

    public static boolean isVivoAvailable() {
        return isClassPresent("com.tuya.smart.push.vivo.VivoApp");
    }

    public static boolean isUmengAvailable() {
        return isClassPresent("com.tuya.smart.push.UmengApp");
    }

    public static boolean isXgAvailable() { return isClassPresent("com.tuya.push.xg.XGApp"); }

    public static boolean isFcmAvailable() {
        return isClassPresent("com.tuya.smart.fcmpush.FcmApp");
    }

    public static boolean isOppoAvailable() { return isClassPresent("com.tuya.smart.push.oppo.OppoApp"); }

    /**
     * Class.forName either returns a class or throws, so isExist ends true whenever no exception
     * occurs and stays false on ClassNotFoundException; a class that is found is also initialized,
     * which runs its static initializers.
     */
    private static boolean isClassPresent(String name) {
        boolean isExist = false;
        try {
            isExist = Class.forName(name) != null;
            L.i("CheckPackageExistUtils", name + " exist：" + isExist);
        } catch (ClassNotFoundException e) {
            L.e("CheckPackageExistUtils", name + " not exist：" + false);
            e.printStackTrace();
        }
        return isExist;
    }

    public static boolean isSenderIdEmpty() {
        // The SENDER_ID entry gates FCM in PushChannelSelector; on the foreign-account path, FCM
        // needs it to be non-empty.
        boolean isEmpty = TextUtils.isEmpty(readMetaData("SENDER_ID", AppHolder.getAppContext()));
        L.i("CheckPackageExistUtils", "senderIdEmpty : " + isEmpty);
        return isEmpty;
    }

    public static boolean isUmengKeyEmpty() {
        boolean isEmpty = TextUtils.isEmpty(readMetaData("UMENG_APPKEY", AppHolder.getAppContext()));
        L.i("CheckPackageExistUtils", "umengKeyEmpty : " + isEmpty);
        return isEmpty;
    }

    public static boolean isXgKeyEmpty() {
        // These three ids come from resource strings rather than meta-data; an id defined as an
        // empty string counts as empty here.
        boolean isEmpty = TextUtils.isEmpty(AppHolder.getAppContext().getString(ResourceIds.StringIds.xg_access_id));
        L.i("CheckPackageExistUtils", "xgKeyEmpty : " + isEmpty);
        return isEmpty;
    }

    public static boolean isVivoKeyEmpty() {
        boolean isEmpty = TextUtils.isEmpty(AppHolder.getAppContext().getString(ResourceIds.StringIds.vivo_app_id));
        L.i("CheckPackageExistUtils", "vivoKeyEmpty : " + isEmpty);
        return isEmpty;
    }

    public static boolean isOppoKeyEmpty() {
        boolean isEmpty = TextUtils.isEmpty(AppHolder.getAppContext().getString(ResourceIds.StringIds.oppo_app_id));
        L.i("CheckPackageExistUtils", "oppoKeyEmpty : " + isEmpty);
        return isEmpty;
    }

    /**
     * Reads one entry from the app's own manifest meta-data bundle. A missing key gives null. If
     * the manifest has no meta-data at all, the bundle is null, the resulting exception is caught
     * and an empty string is returned. Callers treat null and "" alike through TextUtils.isEmpty.
     */
    public static String readMetaData(String key, Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

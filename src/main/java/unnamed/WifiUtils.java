package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Wi-Fi state of the phone, for the free scan. */
public class WifiUtils {

    public static boolean isWifiEnabled(Context context) {
        return !NetUtils.isWifiDisabled(context);
    }

    /** Whether the phone offers no Wi-Fi to the app. */
    public static boolean isWifiRestricted() {
        return AppHolder.getAppContext().getSystemService(Context.WIFI_SERVICE) == null;
    }
}

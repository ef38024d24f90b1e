/*
 * Static helpers that query Wi-Fi and connectivity state and open the system Wi-Fi settings. Most
 * checks return false on a null Context or a missing system service instead of throwing.
 * getNetworkType instead throws on a null Context. It reports the connected transport as a
 * ConnectivityManager type constant, or -1 when there is neither Wi-Fi nor mobile.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

public class NetUtils {

    public static boolean isWifiDisabled(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        // A null manager counts as not disabled, so false means either that Wi-Fi is on or that
        // its state is unknown.
        return!wifiManager.isWifiEnabled();
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMan == null) {
            return false;
        }
        // Only the default active network is checked. A connected Wi-Fi that is not the default
        // network gives false.
        NetworkInfo networkInfo = connectMan.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        return connected;
    }

    public static boolean is5GHz(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return false;
        }
        boolean is5Ghz = false;
        // WifiInfo.getFrequency exists from API 21 on, so older devices always get false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int freq = wifiInfo.getFrequency();
            // Frequencies are in MHz, and the open range 4900–5900 covers the 5 GHz band. For
            // example, 5180 gives true and 2437 gives false.
            is5Ghz = freq > 4900 && freq < 5900;
        }
        return is5Ghz;
    }

    public static void openWifiSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // resolveActivity checks that some activity can handle the intent before it is started, so
        // startActivity does not throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Intent settings = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (settings.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(settings);
            }
        }
    }



    public static int getNetworkType(Context context) {
        if (context == null) {
            throw new UnsupportedOperationException("please use NetUtils before init it");
        }
        // Below API 21 only the single active network is inspected. From 21 on, every network is
        // scanned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A missing or disconnected active network gives -1. Other connected types, such as
            // ethernet, fall through to -1 at the end.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return -1;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectivityManager.TYPE_WIFI;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return ConnectivityManager.TYPE_MOBILE;
            }
        } else {

            boolean isMobileConnected = false;
            boolean isWifiConnected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();

            if (networks == null) {
                return -1;
            }
            // Both flags are collected before deciding, so Wi-Fi wins when both are connected. For
            // example, networks [MOBILE, WIFI] return TYPE_WIFI.
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        isWifiConnected = true;
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        isMobileConnected = true;
                    }
                }
            }
            if (isWifiConnected) {
                return ConnectivityManager.TYPE_WIFI;
            }
            if (isMobileConnected) {
                return ConnectivityManager.TYPE_MOBILE;
            }
        }
        // Reached when no connected network is Wi-Fi or mobile.
        return -1;
    }
}

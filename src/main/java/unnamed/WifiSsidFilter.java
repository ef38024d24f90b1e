/*
 * Decides whether the phone's current Wi-Fi SSID looks like a device hotspot. On the first call it
 * builds a static prefix list from the ssid in asset_resource.json, or from a theme attribute when
 * the asset has none. The value is split on '|', and "ESP" is always added last. The current SSID
 * is lowercased and accepted when it starts with a listed prefix or matches one of several fixed
 * patterns. An empty SSID is rejected.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.tuya.smart.android.device.utils.WiFiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class WifiSsidFilter {

    private static List<String> excludedSsids;

    public static synchronized boolean isCurrentWifiAllowed(Context context) {

        String ssid = "";
        // The list is built once, under the synchronized method, so the config is read only on the
        // first call.
        if (excludedSsids == null) {
            excludedSsids =  new ArrayList<>();
            AssetResourceBean resourceBean = AssetsUtils.readAssetConfig(context, "asset_resource.json");
            if (resourceBean.getSsid() != null){
                ssid = resourceBean.getSsid();
            } else {
                TypedArray typedArray = context.obtainStyledAttributes(new int[]{DeviceResources.attr.ap_default_ssid});
                ssid = typedArray.getString(0);
                typedArray.recycle();
            }
            // With no configured value, a single default prefix is used. For example, "A|B" yields
            // [A, B, ESP].
            if (TextUtils.isEmpty(ssid)) {
                excludedSsids.add("SmartLife");
            }else {
                String[] s = ssid.split("\\|");
                excludedSsids.addAll(Arrays.asList(s));
            }
            excludedSsids.add("ESP");
        }
        // The SSID is read through the application context, not the given one.
        ssid = WiFiUtil.getCurrentSSID(AppHolder.getAppContext());
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        ssid = ssid.toLowerCase();
        if (matchesExcludedSsid(ssid)) {
            return true;
        }

        // The fixed patterns are lowercased to match the lowercased SSID. The first is a prefix
        // match and the rest are substring matches.
        return ssid.startsWith("TuyaSmart".toLowerCase()) || ssid.contains("SmartLife".toLowerCase()) || ssid.contains("-TLinkAP-".toLowerCase()) || ssid.contains("undefined".toLowerCase()) || ssid.contains("GEENI".toLowerCase()) || ssid.contains("SL".toLowerCase());
    }

    private static boolean matchesExcludedSsid(String ssid) {
        if (excludedSsids != null) {
            for (String s : excludedSsids) {
                // Prefixes are lowercased at compare time, so the list keeps its configured case.
                if (ssid.startsWith(s.toLowerCase())) {
                    return true;
                }
            }
        }

        return false;

    }
}

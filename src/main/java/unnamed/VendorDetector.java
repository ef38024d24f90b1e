/*
 * Maps Build.BRAND to a VendorType by lowercasing it and testing substrings in order: the huawei
 * prefix or "honor" gives EMUI, then xiaomi gives MIUI, then meizu gives MEIZU; an empty or
 * unmatched brand gives OTHER. For example, "HONOR" yields EMUI.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

public class VendorDetector {
    public static VendorType detectVendor() {
        VendorType vendorType = VendorType.OTHER;
        String vendor = Build.BRAND;
        if (!TextUtils.isEmpty(vendor)) {
            if (vendor.toLowerCase().contains(VendorType.EMUI.getPrefix()) || vendor.toLowerCase().contains("honor")) {
                vendorType = VendorType.EMUI;
            } else if (vendor.toLowerCase().contains(VendorType.MIUI.getPrefix())) {
                vendorType = VendorType.MIUI;
            } else if (vendor.toLowerCase().contains(VendorType.MEIZU.getPrefix())) {
                vendorType = VendorType.MEIZU;
            }
        }
        return vendorType;
    }
}

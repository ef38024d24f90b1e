// Stand-in for the vendor SDK's small helpers: version comparison and the Chinese-locale test.
package com.tuya.smart.android.common.utils;

import android.content.Context;

public class TuyaUtil {
    /** Compares dotted versions part by part: negative, zero or positive as a is older, equal or newer than b. */
    public static int compareVersion(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public static boolean isZh(Context context) {
        return TyCommonUtil.isZh(context);
    }
}

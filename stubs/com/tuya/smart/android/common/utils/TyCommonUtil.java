// Stand-in for the vendor SDK's common helpers: dp-to-px, locale and time zone of the phone.
package com.tuya.smart.android.common.utils;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

public class TyCommonUtil {
    public static int dip2px(Context context, float dp) {
        // Adds 0.5 then truncates: 3 dp at density 1.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isZh(Context context) {
        return "zh".equals(locale(context).getLanguage());
    }

    public static String getLang(Context context) {
        return locale(context).getLanguage();
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}

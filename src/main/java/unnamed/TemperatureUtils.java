/*
 * Holds the process-wide theme and panel mode as mutable static ints, and formats temperatures for
 * display. A Celsius string is shown as is, or as Fahrenheit with one decimal when the SIM's
 * country maps to one of five listed codes.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.DecimalFormat;

public final class TemperatureUtils {

    public static int themeId = Theme.LIGHT;

    public static int panelMode = PanelMode.OLD_THIRD_PANEL;

    public interface Theme {
        public static final int LIGHT = 2;
        public static final int DARK = 1;
    }

    public interface PanelMode {
        public static final int OLD_THIRD_PANEL = 1;
        public static final int NEW_THIRD_PANEL = 2;
    }

    /**
     * @return the country code listed for the SIM's country, or an empty string
     */
    private static String getCountryCode(Context context) {
        String countryId = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Entries are read as "code,ISO"; the first whose second field equals the upper-cased SIM
        // ISO gives the code, and no match gives an empty string.
        String simCountry = telephonyManager.getSimCountryIso().toUpperCase();
        String[] rl = context.getResources().getStringArray(CountryCodeResources.CountryCodeArrays.CountryCodes);
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(simCountry.trim())) {
                countryId = g[0];
                break;
            }
        }
        return countryId;
    }


    /**
     * Formats a Celsius value, converted to Fahrenheit in countries that use it.
     */
    public static String formatTemperature(Context ctx, String temperature) {
        // Null, empty and "0" all show "--", so zero degrees never appears as a number.
        if (!TextUtils.isEmpty(temperature) && !"0".equals(temperature)) {
            String code = getCountryCode(ctx);
            if (!("1".equals(code) || "242".equals(code) || "501".equals(code) || "345".equals(code) || "680".equals(code))) {
                return temperature + "\u2103";
            } else {
                // Only this branch parses, so the string must be a whole number here. Example:
                // "25" gives 25 × 1.8 + 32 = 77, formatted as 77.0 with the Fahrenheit sign.
                int cent = Integer.parseInt(temperature);
                double fah = cent * 1.8f + 32.0f;
                return new DecimalFormat("#.0").format(fah) + "\u2109";
            }
        }
        return "--";
    }

    /**
     * Rounds (num - 1) to a multiple of ten; gives 5 when that would be below ten.
     */
    public static int roundTemperature(int num) {

        // Math.round rounds halves up. Examples: 25 gives 2.4, so 20; 26 gives 2.5, so 30; 5 gives
        // 0.4, so 5.
        int k = Math.round((num - 1) / 10.0f);
        if (k < 1) {
            return 5;
        }
        return 10 * k;
    }
}

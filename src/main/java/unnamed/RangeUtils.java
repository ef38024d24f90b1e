package unnamed;

import com.tuyasmart.stencil.bean.SchemaExt;

import java.util.Map;

/** Maps DP values between their range, a 0-1 fraction and a percent. */
public class RangeUtils {

    /** The value at a 0-1 fraction of [min, max]. */
    public static int mapRange(float fraction, int min, int max) {
        // Rounds to the nearest step: 0.5 in [0, 255] is 127.5, so 128.
        return Math.round(min + fraction * (max - min));
    }

    /** The 0-1 fraction a value sits at in [min, max]. */
    public static float mapRange(int value, int min, int max) {
        // Equal bounds give 1 instead of dividing by zero. Values outside the range give fractions
        // outside 0-1.
        return max == min ? 1f : (value - min) / (float) (max - min);
    }

    public static boolean isPercentDp(Map<String, SchemaExt> schemaMap, String dpId) {
        // A DP missing from the schema is not a percent DP.
        return schemaMap.containsKey(dpId) && "percent".equals(schemaMap.get(dpId).inputStyle);
    }

    public static boolean isSecondPercentDp(Map<String, SchemaExt> schemaMap, String dpId) {
        return schemaMap.containsKey(dpId) && "percent1".equals(schemaMap.get(dpId).inputStyle);
    }

    /** The value as a percent of its range, starting at 1%, as text. */
    public static String toSecondPercent(int value, int min, int max) {
        // Values at the bottom of the range show as 1%, never 0%.
        return Math.max(1, toPercent(value, min, max)) + "%";
    }

    public static int toPercent(int value, int min, int max) {
        // 128 in [0, 255] sits at 0.502, so 50.
        return Math.round(mapRange(value, min, max) * 100);
    }

    public static int fromPercent(int percent, int min, int max) {
        return mapRange(percent / 100f, min, max);
    }

    public static int toReversedPercent(int value, int min, int max) {
        // The percent counted from the top: a value at 75% reads 25.
        return 100 - toPercent(value, min, max);
    }

    public static int fromReversedPercent(int percent, int min, int max) {
        return fromPercent(100 - percent, min, max);
    }
}

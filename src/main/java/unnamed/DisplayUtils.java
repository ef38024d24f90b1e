/*
 * Reads screen pixel sizes from the context's display metrics and converts dp through PathUtils.
 */
package unnamed;

import android.content.Context;

/** Screen sizes and dp conversions. */
public class DisplayUtils {

    /**
     * A short alias of dpToPx.
     */
    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return PathUtils.dpToPx(context, dp);
    }

    /**
     * The width in pixels in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

/*
 * Reads the screen size from DisplayUtils, and the system navigation bar height from the
 * platform's dimen resource.
 */
package unnamed;

import android.content.Context;

public class ScreenSizeUtil {

    public static int[] getScreenSize(Context context) {
        return new int[]{DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context)};
    }

    public static boolean hasNavigationBar(Context context) {
        return getNavigationBarHeight(context) > 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // A device without that resource gives 0, so hasNavigationBar returns false.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

/*
 * Sets a page's status bar colour.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Colours the status bar of a page.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        // Without this flag the window does not draw the colour set next.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}

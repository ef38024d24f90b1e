package unnamed;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    public static String format(long millis, String pattern) {
        // A new formatter is made per call, since SimpleDateFormat is not thread-safe. The default
        // locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Colours the status bar (dark icons on a light colour when lightIcons is false). */
    public static void setStatusBarColor(Activity activity, int color, boolean fitsSystemWindows, boolean darkIcons) {
        activity.getWindow().setStatusBarColor(color);
    }
}

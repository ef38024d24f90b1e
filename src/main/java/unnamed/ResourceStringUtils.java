package unnamed;

import android.content.Context;

/** Formatted texts from string resources. */
public class ResourceStringUtils {

    public static String formatString(Context context, int resId, Object... args) {
        // The args fill the resource's format placeholders in order; too few makes formatting
        // throw.
        return context.getString(resId, args);
    }
}

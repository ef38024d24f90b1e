/*
 * Converts dp to pixels by delegating to PathUtils.dpToPx.
 */
package unnamed;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return PathUtils.dpToPx(context, dp);
    }
}

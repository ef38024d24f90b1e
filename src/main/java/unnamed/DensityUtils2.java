package unnamed;

import android.content.Context;

/** dp to pixels, and the screen width. */
public class DensityUtils2 {

    public static int dip2px(Context context, float dp) {
        return PathUtils.dpToPx(context, dp);
    }

    /**
     * Width in pixels, from the current display metrics.
     */
    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }
}

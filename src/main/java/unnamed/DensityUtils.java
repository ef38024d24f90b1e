/*
 * Converts dp to pixels by screen density, adding 0.5 so truncation rounds.
 */
package unnamed;

import android.content.Context;

public class DensityUtils {
    public static float dpToPx(Context context,float dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale +0.5f;
    }
}

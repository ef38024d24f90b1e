/*
 * Builds a color filter for tinting a drawable, from a color state list and a blend mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TintUtils {

    @Nullable
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, @Nullable ColorStateList colorStateList, @Nullable PorterDuff.Mode porterDuffMode){
        // Returns null unless both the list and the mode are given. The color matches the
        // drawable's current state and falls back to 0 (fully transparent) when no state matches.
        if (colorStateList != null && porterDuffMode != null){
            int color = colorStateList.getColorForState(drawable.getState(), 0);
            return new PorterDuffColorFilter(color, porterDuffMode);
        } else {
            return null;
        }
    }
}

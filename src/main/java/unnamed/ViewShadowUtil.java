/*
 * Builds a GradientDrawable filled with the given color and rounded by the given radius, and sets
 * it as the view's background. It then uses the shadow radius as the view's elevation. applyShadow
 * simply forwards its arguments to setShadowDrawable.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** A rounded card background with a shadow (the view's elevation). */
public class ViewShadowUtil {

    public static void setShadowDrawable(View view, int color, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        view.setBackground(background);
        view.setElevation(shadowRadius);
    }

    public static void applyShadow(View view, int color, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        setShadowDrawable(view, color, radius, shadowColor, shadowRadius, offsetX, offsetY);
    }
}

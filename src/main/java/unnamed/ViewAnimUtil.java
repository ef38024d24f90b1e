/*
 * Gives the message list's edit mode its slide and fade animations, each lasting 200 ms or applied
 * at once.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** Short show/hide and slide animations of the message list's edit mode. */
public class ViewAnimUtil {
    private static final long DURATION = 200L;

    /**
     * For example, 16 dp at a density of 2.0 gives 32 px.
     */
    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Shifted moves the view by the distance and unshifted returns it to 0; without animation it
     * jumps there.
     */
    public static void animateTranslationX(View view, boolean shifted, float distance, boolean animate) {
        float target = shifted ? distance : 0f;
        if (animate) {
            view.animate().translationX(target).setDuration(DURATION).start();
        } else {
            view.setTranslationX(target);
        }
    }

    /**
     * Hiding is always immediate; only showing with animation fades alpha from 0 to 1.
     */
    public static void animateVisibility(View view, boolean visible, boolean animate) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (animate && visible) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(DURATION).start();
        }
    }

    /**
     * Does the same as animateVisibility.
     */
    public static void setVisibleAnimated(View view, boolean visible, boolean animate) {
        animateVisibility(view, visible, animate);
    }
}

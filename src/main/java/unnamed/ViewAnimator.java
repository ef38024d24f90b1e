/*
 * Shows or hides a view with an alpha fade and does nothing when the view is already in the
 * requested state.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewAnimator {
    public enum VisibilityState {
        STATE_SHOW,
        STATE_HIDDEN,
    }

    /**
     * Visibility changes at once, before the fade. Showing makes the view VISIBLE and fades from 0
     * to 1; hiding makes it INVISIBLE and fades from 1 to 0. Hiding only runs from VISIBLE, so a
     * GONE view is left alone. setFillAfter holds the final alpha until the end listener clears
     * the animation. A null state runs a 0-to-0 animation without touching visibility.
     */
    public static void setVisibilityAnimated(final View view, VisibilityState state, long duration) {
        float f1, f2;
        if (state == VisibilityState.STATE_SHOW) {
            if (view.getVisibility() == View.VISIBLE) {
                return;
            }
            view.setVisibility(View.VISIBLE);
            f1 = 0.0F;
            f2 = 1.0F;
        } else if (state == VisibilityState.STATE_HIDDEN) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            view.setVisibility(View.INVISIBLE);
            f1 = 1.0F;
            f2 = 0.0F;
        } else {
            f2 = 0.0F;
            f1 = f2;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(f1, f2);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        view.setAnimation((Animation) alphaAnimation);
        alphaAnimation.start();
    }
}

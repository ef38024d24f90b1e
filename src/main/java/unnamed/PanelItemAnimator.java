package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/** Animates the camera panel's lists: rows are removed quickly and change without a cross-fade. */
public class PanelItemAnimator extends DefaultItemAnimator {
    public PanelItemAnimator() {
        // Removals take 150 ms. With change animations off, an updated row is rebound in place.
        setRemoveDuration(150);
        setSupportsChangeAnimations(false);
    }
}

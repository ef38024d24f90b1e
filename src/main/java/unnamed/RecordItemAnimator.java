package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Animates record lists: removed records fade out quickly, changes without a cross-fade.
 */
public class RecordItemAnimator extends DefaultItemAnimator {

    public RecordItemAnimator() {
        // Removals take 150 ms, and changed rows are rebound in place instead of cross-faded.
        setRemoveDuration(150);
        setSupportsChangeAnimations(false);
    }
}

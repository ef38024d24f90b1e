/*
 * Makes an image button that stores the visibility set through setVisibility, while
 * applyVisibility can change the button's visibility without updating that stored value.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.widget.ImageButton;

/**
 * An {@link ImageButton} that remembers the visibility last set by the user.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class UserVisibilityButton extends ImageButton {

    private int userVisibility;

    @Override
    public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }

    /**
     * With fromUser false, only the displayed visibility changes, so getUserSetVisibility keeps
     * returning the last value set by the user.
     */
    public final void applyVisibility(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            userVisibility = visibility;
        }
    }

    /**
     * Returns 0 until a visibility has been recorded, and 0 is View.VISIBLE.
     */
    public final int getUserSetVisibility() {
        return userVisibility;
    }

    protected UserVisibilityButton() {
        super(null);
    }
}

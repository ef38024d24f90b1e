/*
 * Static helpers: an id lookup under a parent, and visibility toggles. hide uses GONE, so the view
 * also gives up its layout space.
 */
package unnamed;

import android.view.View;

public class ViewUtil {

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}

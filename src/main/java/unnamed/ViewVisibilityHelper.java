package unnamed;

import android.view.View;

/** Shows or hides a view, when there is one. */
public class ViewVisibilityHelper {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE also gives up the view's layout space. A null view is left alone.
     */
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}

/*
 * Static helpers that set a view's click listener; setClickListener only delegates to
 * setOnClickListener, so both behave the same.
 */
package unnamed;

import android.view.View;

/** Click listeners on views. */
public class ViewUtils {

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }
}

package unnamed;

import android.view.View;

/** Click binding for views that may be missing. */
public class ViewUtils {

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}

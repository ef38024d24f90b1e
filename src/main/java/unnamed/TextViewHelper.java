package unnamed;

import android.widget.TextView;

/** Puts a drawable (a tick ...) at the start of a text. */
public class TextViewHelper {
    public static void setText(TextView textView, int drawableRes) {
        // Start slot only; the other three drawables are cleared, 0 meaning none.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}

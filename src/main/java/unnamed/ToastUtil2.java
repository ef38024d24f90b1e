/*
 * Shows toasts: the three String methods show text as given, and the int method resolves a string
 * resource.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil2 {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Of the four methods, only this one uses the long duration.
     */
    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }
}

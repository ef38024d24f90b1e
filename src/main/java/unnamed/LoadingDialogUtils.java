/*
 * Keeps a single ProgressDialog with a message in a static field. Each show dismisses the previous
 * dialog before building a new one. The int overloads look up a string resource, and showLoading,
 * dismissLoading and hide are aliases.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** The app's one loading dialog: shown over a page while a request runs, dismissed when it answers. */
public class LoadingDialogUtils {

    /**
     * Holds the context of the page that showed it until dismiss clears it.
     */
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void show(Context context, int messageRes) {
        show(context, context.getString(messageRes));
    }

    public static void showLoading(Context context, String message) {
        show(context, message);
    }

    public static void showLoading(Context context, int messageRes) {
        show(context, messageRes);
    }

    public static boolean isShowing() {
        // Checks both that a dialog is held and that its window is still showing.
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static void hide() {
        dismiss();
    }
}

/*
 * Keeps at most one ProgressDialog in a static field. show dismisses any earlier dialog first, and
 * the other methods are aliases of show and dismiss. showLoadingDialog also returns the new
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A page's loading dialog, shown while it waits.
 */
public class LoadingDialogUtil {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        // Not cancelable, so it stays until dismiss is called.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static Dialog showLoadingDialog(Context context) {
        show(context);
        return dialog;
    }

    public static void dismissLoading() {
        dismiss();
    }
}

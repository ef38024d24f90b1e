/*
 * Shows the launch layout as a full-screen dialog over an activity until dismiss is called. The
 * dialog cannot be cancelled, but any key press finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class SplashDialogHelper {
    private Dialog dialog = null;

    public SplashDialogHelper() {
    }

    /**
     * Does nothing for a null or finishing activity; each call builds a new dialog and replaces
     * the stored one.
     */
    public void show(final Activity activity) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                this.dialog = new Dialog(activity, PanelR.style.SplashScreen_SplashTheme);
                this.dialog.setContentView(PanelR.layout.panel_launch_screen);
                this.dialog.setCancelable(false);
                this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // any key on the splash closes the host activity
                        activity.finish();
                        // Returning false leaves the key event unconsumed.
                        return false;
                    }
                });
                if (!this.dialog.isShowing()) {
                    this.dialog.show();
                }
            }
        }
    }

    public void dismiss(Activity activity) {
        if (activity != null) {
            if (this.dialog != null && this.dialog.isShowing()) {
                // Errors from dismissing are swallowed, and the reference is cleared either way.
                try {
                    this.dialog.dismiss();
                } catch (Exception e) {
                }

                this.dialog = null;
            }
        }
    }
}

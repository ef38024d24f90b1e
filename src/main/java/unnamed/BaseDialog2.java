/*
 * Builds a message AlertDialog through Builder, which stores a message, a cancelable flag and up
 * to two buttons given as string resource ids. Its show method then creates and shows the dialog
 * in one step.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/** The app's plain message dialog with up to two buttons. */
public class BaseDialog2 extends AlertDialog {

    /**
     * Protected, so code outside this package and its subclasses makes the dialog through Builder.
     */
    protected BaseDialog2(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private int positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private int negativeText;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Defaults to true, so the back key dismisses the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            positiveText = textId;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            negativeText = textId;
            negativeListener = listener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Makes the dialog and shows it. */
        public BaseDialog2 show() {
            BaseDialog2 dialog = new BaseDialog2(context);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            // A text id of 0 means that button was never set, so it is left out. A null listener
            // still gives a button, and tapping it just dismisses.
            if (positiveText != 0) {
                dialog.setButton(BUTTON_POSITIVE, context.getString(positiveText), positiveListener);
            }
            if (negativeText != 0) {
                dialog.setButton(BUTTON_NEGATIVE, context.getString(negativeText), negativeListener);
            }
            dialog.show();
            return dialog;
        }
    }
}

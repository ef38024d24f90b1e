/*
 * Wraps FamilyDialogUtils.showCustomViewDialog and applies the caller's cancelable flag to the
 * dialog it returns.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class DialogUtil {

    /** A confirm dialog around a custom view; a button closes it when its listener returns true. */
    public static Dialog showCustomConfirmDialog(Context context, String title, String message, String confirmText,
                                                 String cancelText, boolean cancelable, View content,
                                                 BooleanConfirmAndCancelListener listener) {
        // FamilyDialogUtils takes the cancel text before the confirm text, the reverse of this
        // method's parameter order; passing them the other way round would swap the buttons.
        Dialog dialog = FamilyDialogUtils.showCustomViewDialog(context, title, message, content, cancelText, confirmText, listener);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}

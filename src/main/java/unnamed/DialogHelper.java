/*
 * Builds and shows confirm dialogs through DialogFactory, wrapping the caller's listener so the
 * dialog is dismissed first and a null listener is allowed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogHelper {


    public static BaseDialog2 showConfirmDialog(Context context, CharSequence msg,
                                                 DialogInterface.OnClickListener onConfirm) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The dismiss runs before the callback, so onConfirm sees a closed dialog; with a
                // null listener the button only dismisses.
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.onClick(dialog, id);
                }
            }
        };
        BaseDialog2.Builder builder = DialogFactory.createBuilder(context);
        builder.setPositiveButton(UiResources2.string.ty_confirm, listener);
        builder.setMessage(msg);
        // Marked not cancelable, unlike the two-button variant.
        builder.setCancelable(false);
        return builder.show();
    }

    public static BaseDialog2 showConfirmCancelDialog(Context context, CharSequence msg,
                                                       DialogInterface.OnClickListener onConfirm) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.onClick(dialog, which);
                }
            }
        };

        BaseDialog2.Builder builder = DialogFactory.createBuilder(context);
        builder.setPositiveButton(UiResources2.string.ty_confirm, listener);
        // Both buttons share the wrapped listener, so onConfirm also runs on cancel and has to
        // tell the buttons apart by the which argument it receives.
        builder.setNegativeButton(UiResources2.string.ty_cancel, listener);
        builder.setMessage(msg);
        builder.setCancelable(true);
        return builder.show();
    }
}

package com.tuya.smart.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The camera pages' confirm dialog.
 */
public class DialogUtil {

    /** A dialog with a title, a message and up to three buttons (an empty text leaves its button out). */
    public static AlertDialog a(Context context, String title, String message, String positive, String negative,
                                String neutral, DialogInterface.OnClickListener listener) {
        // Title and message are always set. Only the buttons depend on their texts.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (!TextUtils.isEmpty(positive)) {
            // All three buttons share one listener, which tells them apart by its which argument.
            builder.setPositiveButton(positive, listener);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, listener);
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, listener);
        }
        // The dialog is returned without being shown, so the caller must call show().
        return builder.create();
    }
}

/*
 * Builds the app's standard dialogs on AlertDialog, and each public method creates, shows and
 * returns its dialog. Title and message go through a shared builder that skips empty text, and the
 * confirm and cancel helpers wrap the listener so a null listener is tolerated. The input and
 * custom-view dialogs swap in their own button click handlers after show(), so the listener's
 * return value decides whether the dialog closes.
 */
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/** The app's standard dialogs: confirm, confirm-and-cancel, input, single choice and custom-view dialogs. */
public class FamilyDialogUtils {

    /**
     * Both callbacks run after AlertDialog's default button handling, which has already started
     * closing the dialog.
     */
    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public interface InputDialogListener {
        /** The text the user confirmed; returning true closes the dialog. */
        boolean onConfirm(String text);
    }

    /**
     * onChoose receives the clicked item's index within the items array.
     */
    public interface SingleChooseListener {
        void onChoose(int position);

        void onCancelClick();
    }

    /** Told by a dialog's content of the values the user picks: each takes the item's position and value. */
    public interface ConfirmReturnListener {
        void a(int position, Object value);

        void b(int position, Object value);

        void c(int position, Object value);
    }

    /**
     * Empty or null title and content are skipped, so the dialog shows no title bar or message for
     * them.
     */
    private static AlertDialog.Builder builder(Context context, String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        return builder;
    }

    /**
     * Returns a click handler that does nothing when listener is null, so callers may pass null.
     */
    private static DialogInterface.OnClickListener confirm(final ConfirmAndCancelListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        };
    }

    private static DialogInterface.OnClickListener cancel(final ConfirmAndCancelListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        };
    }

    /**
     * Uses the platform's "OK" text for the confirm button.
     */
    public static Dialog showConfirmDialog(Context context, String title, String content, ConfirmAndCancelListener listener) {
        return showConfirmDialog(context, title, content, context.getString(android.R.string.ok), listener);
    }

    public static Dialog showConfirmDialog(Context context, String title, String content, String confirmText,
                                           ConfirmAndCancelListener listener) {
        // A null listener gives the negative button null text, so AlertDialog shows no cancel
        // button. The dialog is also not cancelable in that case, so only confirm closes it.
        AlertDialog dialog = builder(context, title, content)
                .setPositiveButton(confirmText, confirm(listener))
                .setNegativeButton(listener == null ? null : context.getString(android.R.string.cancel), cancel(listener))
                .setCancelable(listener != null)
                .create();
        dialog.show();
        return dialog;
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String content,
                                                    ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, content, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String content, String confirmText,
                                                    String cancelText, ConfirmAndCancelListener listener) {
        // Not cancelable, so back or an outside touch cannot close it; only the two buttons do.
        AlertDialog dialog = builder(context, title, content)
                .setPositiveButton(confirmText, confirm(listener))
                .setNegativeButton(cancelText, cancel(listener))
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }

    public static Dialog showInputDialog(Context context, String title, String hint, String text, String cancelText,
                                         String confirmText, final InputDialogListener listener) {
        final EditText input = new EditText(context);
        input.setHint(hint);
        input.setText(text);
        input.setSingleLine(true);
        // A null positive listener is passed here and replaced after show(), because getButton
        // returns null before show(). The builder's own handling would also always dismiss on
        // click.
        final AlertDialog dialog = builder(context, title, null)
                .setView(input)
                .setPositiveButton(confirmText, null)
                .setNegativeButton(cancelText, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open when the listener returns false, for example so the user
                // can correct the text. With no listener, confirm just closes it.
                if (listener == null || listener.onConfirm(input.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    public static Dialog showCustomViewDialog(Context context, String title, String content, View view, String cancelText,
                                              String confirmText, final BooleanConfirmAndCancelListener listener) {
        // The negative button is replaced below as well, so both buttons ask the listener before
        // closing.
        final AlertDialog dialog = builder(context, title, content)
                .setView(view)
                .setPositiveButton(confirmText, null)
                .setNegativeButton(cancelText, null)
                .setCancelable(false)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener always receives null here; the view's state must be read from the
                // view itself.
                if (listener == null || listener.onConfirm(null)) {
                    dialog.dismiss();
                }
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || listener.onCancel(null)) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    /** A single-choice list under a title and message; cancelable says whether touching outside closes it. */
    public static Dialog a(Context context, String title, String content, String[] items, boolean cancelable,
                           final SingleChooseListener listener) {
        // The content is joined to the title on a new line, because an AlertDialog message would
        // take the place of the item list. For example, "Delete" and "Sure?" become
        // "Delete\nSure?".
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(content) ? title : title + "\n" + content)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // which is the index into items, passed on unchanged.
                            listener.onChoose(which);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancelClick();
                        }
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}

package com.tuya.smart.uispecs.component.dialog;

/** A dialog's two buttons; returning true lets the dialog close. */
public interface BooleanConfirmAndCancelListener {
    /**
     * Returning false keeps the dialog open. FamilyDialogUtils passes null as the argument.
     */
    boolean onConfirm(Object o);

    boolean onCancel(Object o);
}

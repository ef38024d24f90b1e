package com.tuya.smart.uispecs.component.dialog;

/** What a family dialog's content tells of the user's picks; the forms it takes are its sub-interfaces. */
public interface IDialogListener {
}

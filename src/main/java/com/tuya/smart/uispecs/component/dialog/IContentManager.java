package com.tuya.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.view.View;

/** The content part of a family dialog: makes its view and gives the value the user picked. */
public interface IContentManager {
    View a(Dialog dialog);

    Object a();
}

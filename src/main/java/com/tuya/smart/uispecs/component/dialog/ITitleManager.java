package com.tuya.smart.uispecs.component.dialog;

import android.view.View;

/** The title part of a family dialog. */
public interface ITitleManager {
    /**
     * Unlike the content and footer views, this view is built without the dialog.
     */
    View getTitleView();
}

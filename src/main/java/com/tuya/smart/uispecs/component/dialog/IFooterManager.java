package com.tuya.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.view.View;

/** The footer (buttons) of a family dialog, which reads the content's value. */
public interface IFooterManager {
    View getFooterView(Dialog dialog);

    /**
     * The footer reads the picked value through the manager given here.
     */
    void setContentManager(IContentManager contentManager);
}

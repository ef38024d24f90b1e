/*
 * Footer manager for the uispecs dialog component that returns its stored view as the footer and
 * takes no action when given a content manager.
 */
package com.tuya.smart.deviceconfig.viewutil;

import android.app.Dialog;
import android.view.View;

import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IFooterManager;

public class ConfigDialogFooterView implements IFooterManager  {
    public interface CommitClickListener {
    }

    private View view;


    @Override
    public View getFooterView(final Dialog dialog) {
        return view;
    }

    @Override
    public void setContentManager(IContentManager iContentManager) {
    }

}

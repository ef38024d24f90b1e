package com.tuya.smart.camera.uiview.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the camera panel's dialogs: a DialogFragment showing the layout its subclass sets, whose views
 * the subclass binds in convertView.
 */
public abstract class BaseDialog extends DialogFragment {
    private int layoutId;

    /**
     * Returns this so the call chains. layoutId is 0 until set, and inflating 0 fails.
     */
    public BaseDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        // This runs on every onCreateView, so bindings are redone whenever the view is recreated.
        convertView(new ViewHolder(view), this);
        return view;
    }
}

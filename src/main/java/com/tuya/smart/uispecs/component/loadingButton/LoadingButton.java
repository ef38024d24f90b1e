/*
 * Keeps a loading flag and ties the button's enabled state and opacity to it, so setLoading is the
 * one place both change together.
 */
package com.tuya.smart.uispecs.component.loadingButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button that, while loading, is greyed out and takes no clicks. */
public class LoadingButton extends Button {
    private boolean loading;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Disabling the button is what stops clicks; the alpha of 0.5 only greys it.
        setEnabled(!loading);
        setAlpha(loading ? 0.5f : 1f);
    }

    public boolean isLoading() {
        return loading;
    }
}

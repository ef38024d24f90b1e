/*
 * A check box with one extra setter that fades the box in from transparent over 200 ms when it
 * becomes checked with animation.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/** A check box whose check may fade in. */
public class CheckBoxWithAnim extends AppCompatCheckBox {

    public CheckBoxWithAnim(Context context) {
        super(context);
    }

    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(boolean checked, boolean animate) {
        setChecked(checked);
        // Only a checked, animated change fades; unchecking, or animate false, just sets the state
        // and leaves alpha as it is.
        if (animate && checked) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
    }
}

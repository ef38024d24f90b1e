/*
 * Keeps its own copy of the checked-change listener so that setCheckedNoEvent can detach it,
 * change the state and attach it again; ordinary setChecked calls still notify as usual.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** An on/off switch that can also be set without telling its listener. */
public class SwitchButton extends Switch {
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // setCheckedNoEvent reads this copy to put the listener back after a silent change.
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedNoEvent(boolean checked) {
        // Detaching first means the setChecked below fires no callback, and reattaching at once
        // restores normal notification for later changes.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}

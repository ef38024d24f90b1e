/*
 * Wraps SeekBar's own change listener and forwards it to a ColorSeekBarListener: every progress
 * change goes to a(int) with the progress, and releasing the bar goes to a(). The thumb tint is
 * set separately through a(int color).
 */
package com.tuya.smart.uispecs.component.progress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar over a colour gradient whose thumb takes the colour picked. */
public class ColorSeekBar extends SeekBar {

    public interface ColorSeekBarListener {
        void a(int progress);

        /** The user let go of the bar. */
        void a();
    }

    private ColorSeekBarListener listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The internal listener is installed in the constructor. Calling
        // setOnSeekBarChangeListener later would replace it and stop the forwarding.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // Forwards every change, whether it came from the user or from code, because
                    // fromUser is not checked.
                    listener.a(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    public void setColorSeekBarListener(ColorSeekBarListener listener) {
        this.listener = listener;
    }

    /** Colours the thumb. */
    public void a(int color) {
        // ColorStateList.valueOf gives the same colour for every state, so the thumb keeps this
        // tint when pressed or disabled.
        setThumbTintList(ColorStateList.valueOf(color));
    }
}

/*
 * Wraps the platform NumberPicker behind single-method formatter and listener interfaces.
 * setFormatter keeps the formatter, which a() uses to build a displayed-values array. The
 * formatter is also installed as the platform formatter, and the value listener is adapted so that
 * it receives this picker.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** A number picker whose values are shown through a formatter. */
public class IconFontNumberPicker extends NumberPicker {

    public interface Formatter {
        String a(int value);
    }

    public interface OnValueChangeListener {
        void a(IconFontNumberPicker picker, int oldVal, int newVal);
    }

    private String[] shown;
    private Formatter formatter;

    public IconFontNumberPicker(Context context) {
        super(context);
    }

    public IconFontNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept as a field so that a() can reuse it, and wrapped so that the platform picker formats
     * with the same function.
     */
    public void setFormatter(final Formatter formatter) {
        this.formatter = formatter;
        super.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return formatter.a(value);
            }
        });
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Passes this picker rather than the platform argument, so listeners see the
                // subclass type.
                listener.a(IconFontNumberPicker.this, oldVal, newVal);
            }
        });
    }

    /** Shows every value through the formatter, the current one included. */
    public void a() {
        // Without a formatter this does nothing, so any earlier displayed values stay.
        if (formatter == null) {
            return;
        }
        // One string per value in the current range: min 0 and max 9 gives 10 strings. Call this
        // after the range is set.
        shown = new String[getMaxValue() - getMinValue() + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = formatter.a(getMinValue() + i);
        }
        // Displayed values take over from the formatter for drawing, which also covers the value
        // currently shown.
        setDisplayedValues(shown);
    }
}

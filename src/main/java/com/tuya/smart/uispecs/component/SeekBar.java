/*
 * Adds a minimum, step snapping and a value label to the platform SeekBar. The platform bar holds
 * the raw offset progress - min, in the range 0 to max - min, and the overridden getters and
 * setters add or remove min so callers see real values. A user drag lands on a raw multiple of
 * step before the listener hears it. d() and e() show and hide the label, which onDraw writes
 * above the thumb, and a touch shows it until the finger lifts.
 */
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A seek bar over [min, max] in steps, whose value (scaled by 10^scale, with its unit, or as a percent for
 * progress type 1) shows above the thumb while the indicator is up.
 */
public class SeekBar extends android.widget.SeekBar {

    public interface OnProgressChangeListener {
        /** The user touched the bar. */
        void a(SeekBar seekBar);

        void a(SeekBar seekBar, int progress, boolean fromUser);

        /** The user let go of the bar. */
        void b(SeekBar seekBar);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min;
    /**
     * Clamped to at least 1 by setStep, so snapping never divides by zero.
     */
    private int step = 1;
    private int scale;
    private int progressType;
    private String unit = "";
    private boolean indicatorShown;
    /**
     * Set only while a snap is written back, so that callback still reports itself as coming from
     * the user.
     */
    private boolean snapping;
    private OnProgressChangeListener listener;

    public SeekBar(Context context) {
        this(context, null);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(android.widget.SeekBar bar, int progress, boolean fromUser) {
                // progress is the raw offset, so steps count from min. With step 5, raw 7 rounds
                // to 5 and raw 8 rounds to 10.
                if (fromUser && step > 1) {
                    int stepped = Math.round(progress / (float) step) * step;
                    if (stepped != progress) {
                        snapping = true;
                        try {
                            // Calls the super setter to write the raw value without subtracting
                            // min again. The outer call then returns without notifying; the
                            // listener hears the snapped value from the callback that this write
                            // raises.
                            SeekBar.super.setProgress(stepped);
                        } finally {
                            snapping = false;
                        }
                        return;
                    }
                }
                if (listener != null) {
                    // Reports the real value with min added back, not the raw one.
                    listener.a(SeekBar.this, getProgress(), fromUser || snapping);
                }
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar bar) {
                // Shows the label before the listener hears about the touch.
                d();
                if (listener != null) {
                    listener.a(SeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar bar) {
                e();
                if (listener != null) {
                    listener.b(SeekBar.this);
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setStep(int step) {
        this.step = Math.max(1, step);
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /** 0: the value with its unit; 1: a percent. */
    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    @Override
    public synchronized void setMin(int min) {
        // Reads the real value and the real max under the old min, then re-applies both under the
        // new one. With min 0, max 100 and value 50, setMin(20) stores a raw max of 80 and a raw
        // value of 30, and the value still reads as 50.
        int value = getProgress();
        int max = getMax() + this.min;
        this.min = min;
        super.setMax(max - min);
        setProgress(value);
    }

    @Override
    public synchronized void setMax(int max) {
        // Stores the range width, so setting min before or after max gives the same result.
        super.setMax(max - min);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The platform clamps the raw value to its range, so values below min land on min.
        super.setProgress(progress - min);
    }

    @Override
    public synchronized int getProgress() {
        return super.getProgress() + min;
    }

    /** Shows the value above the thumb. */
    public void d() {
        indicatorShown = true;
        invalidate();
    }

    /** Hides the value. */
    public void e() {
        indicatorShown = false;
        invalidate();
    }

    /** Shows the value of the given bar, as when the page comes into view. */
    public void a(SeekBar seekBar) {
        seekBar.d();
    }

    private String valueText() {
        if (progressType == 1) {
            // The real value followed by %: 40 gives "40%". No scaling is applied.
            return getProgress() + "%";
        }
        if (scale == 0) {
            return getProgress() + unit;
        }
        // Divides by 10^scale. With scale 1, value 235 and unit "°C", this gives "23.5°C".
        // String.format uses the default locale, so the decimal separator follows it.
        return String.format("%." + scale + "f", getProgress() / Math.pow(10, scale)) + unit;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The check on the max avoids dividing by zero when the range is empty.
        if (indicatorShown && getMax() > 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Positions by the raw fraction: a 200 px track with raw 30 of 80 gives 75 px past the
            // left padding. The text baseline sits one text height from the top.
            float x = getPaddingLeft() + width * (super.getProgress() / (float) getMax());
            canvas.drawText(valueText(), x, textPaint.getTextSize(), textPaint);
        }
    }
}

/*
 * Draws the progress view from a single float value that is set directly or driven by a
 * ValueAnimator, and every setter ends in invalidate so the next onDraw picks up the change.
 * onDraw fits a square inside the view, inset by the widest stroke and the contour. It then draws,
 * in order, the optional contour, the full rim circle, the value's arc from the top, and the
 * rounded percentage centred inside. setValue and setValueAnimated share the animator field: any
 * new value cancels a running animation, and detaching from the window cancels it as well.
 */
package com.tuya.smart.uispecs.component.circleprogress;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A round progress view: a rim, an arc for the value (0-100) and the value as a percentage in the middle. */
public class CircleProgressView extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * setValue clamps this to 0-100, but each animation frame writes the animated value as it is.
     */
    private float value;
    /**
     * Besides the contour's stroke width, this also shrinks the drawn circle by twice its size in
     * onDraw.
     */
    private float contourSize;
    private TimeInterpolator interpolator;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        rimPaint.setStrokeWidth(10);
        barPaint.setStrokeWidth(10);
        barPaint.setColor(Color.BLUE);
        rimPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(40);
    }

    /**
     * Only the first colour is applied; an empty array changes nothing and causes no redraw.
     */
    public void setBarColor(int... colors) {
        if (colors.length > 0) {
            barPaint.setColor(colors[0]);
            invalidate();
        }
    }

    public void setBarWidth(int width) {
        barPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRimColor(int color) {
        rimPaint.setColor(color);
        invalidate();
    }

    public void setRimWidth(int width) {
        rimPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRimShader(Shader shader) {
        rimPaint.setShader(shader);
        invalidate();
    }

    public void setContourSize(float size) {
        contourSize = size;
        contourPaint.setStrokeWidth(size);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setValueInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public float getCurrentValue() {
        return value;
    }

    public void setValue(float value) {
        // Cancelling first stops a running animation's next frame from overwriting the value set
        // here.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Clamps into 0-100, so 150 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setValueAnimated(float to, long duration) {
        // Animates from the value shown now, which may be partway through an earlier animation.
        setValueAnimated(value, to, duration);
    }

    public void setValueAnimated(float from, float to, long duration) {
        // Jumps to the start value and, through setValue, cancels any earlier animator before the
        // new one is stored. An interpolator takes effect only if it was set before this call.
        setValue(from);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and redraws, so getCurrentValue follows the
                // animation.
                value = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator from calling invalidate on a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are centred on the oval's edge, so the oval is inset by the widest stroke, half
        // on each side. For example, in a 200x300 view with stroke 10 and contour 0: size = 190,
        // left = 5, top = 55.
        float stroke = Math.max(rimPaint.getStrokeWidth(), barPaint.getStrokeWidth());
        float size = Math.min(getWidth(), getHeight()) - stroke - 2 * contourSize;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        // The contour is drawn only when a positive size has been set.
        if (contourSize > 0) {
            canvas.drawOval(bounds, contourPaint);
        }
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise in proportion to the value,
        // so a value of 25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360 * value / 100f, false, barPaint);
        // Ascent is negative and descent is positive, so subtracting half their sum moves the
        // baseline down until the glyphs sit centred on the circle's middle.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The value is rounded for display, so 33.6 shows as "34%".
        canvas.drawText(Math.round(value) + "%", bounds.centerX(), y, textPaint);
    }
}

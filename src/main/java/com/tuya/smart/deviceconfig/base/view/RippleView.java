/*
 * startRipple runs a repeating 0-to-1 animator, and each tick stores progress and redraws. onDraw
 * paints three rings spaced a third of a cycle apart, each growing to half the smaller side while
 * it fades out. stopRipple cancels the animator, resets progress and redraws a blank view, and
 * detaching from the window calls it so no animator outlives the view.
 */
package com.tuya.smart.deviceconfig.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The search animation: rings that grow from the centre and fade while a search runs. */
public class RippleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF2374CC);
        // Two density-independent pixels, converted to real pixels through the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void startRipple() {
        // Cancels any running animator first, so repeated calls never leave two animators updating
        // progress.
        stopRipple();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRipple() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no animator, never started or already stopped, nothing is drawn; that is how
        // stopRipple's invalidate clears the rings.
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < 3; i++) {
            // Each ring is offset by a third and wrapped by the modulo: at progress 0.5 the rings
            // sit at 0.5, 0.833 and 0.167 (from 1.167), with alpha 127, 42 and 212.
            float ring = (progress + i / 3f) % 1f;
            paint.setAlpha((int) (255 * (1f - ring)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * ring, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRipple();
        super.onDetachedFromWindow();
    }
}

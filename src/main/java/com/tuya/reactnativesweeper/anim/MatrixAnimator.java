/*
 * Tweens each of the nine matrix values linearly over 300 ms, from a start matrix to an end one.
 * Every in-between matrix goes to a listener, and the listener is told when the run ends.
 */
package com.tuya.reactnativesweeper.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Matrix;

/** Animates a map's matrix from one value to another, reporting each step and the end. */
public class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

    public interface AnimationListener {
        void onAnimationUpdate(Matrix matrix);

        void onAnimationEnd();
    }

    private final float[] start = new float[9];
    private final float[] end = new float[9];
    private final float[] values = new float[9];
    private final Matrix matrix = new Matrix();
    private final AnimationListener listener;

    /**
     * Both matrices are copied into arrays here, so changing from or to afterwards does not alter
     * the run.
     */
    public MatrixAnimator(Matrix from, Matrix to, final AnimationListener listener) {
        from.getValues(start);
        to.getValues(end);
        this.listener = listener;
        setFloatValues(0f, 1f);
        setDuration(300);
        addUpdateListener(this);
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        for (int i = 0; i < 9; i++) {
            // Example: a scale value going from 1 to 3 is 2 at fraction 0.5. The same Matrix
            // object is reused for every frame, so a listener that keeps it must copy it.
            values[i] = start[i] + (end[i] - start[i]) * fraction;
        }
        matrix.setValues(values);
        listener.onAnimationUpdate(matrix);
    }
}

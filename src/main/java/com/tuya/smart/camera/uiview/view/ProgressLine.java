/*
 * Draws sum equal blocks across its width, the first target in orange and the rest in light grey.
 * Each setter redraws.
 */
package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A step line: sum steps, the first target of them drawn as done.
 */
public class ProgressLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int sum;
    /**
     * With sum set and target left at 1, only the first block shows as done.
     */
    private int target = 1;

    public ProgressLine(Context context) {
        super(context);
    }

    public ProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSum(int sum) {
        this.sum = sum;
        invalidate();
    }

    public void setTarget(int target) {
        this.target = target;
        invalidate();
    }

    public int getSum() {
        return sum;
    }

    public int getTarget() {
        return target;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With sum zero or below nothing is drawn, which also keeps the width from being divided
        // by zero.
        if (sum <= 0) {
            return;
        }
        float step = getWidth() / (float) sum;
        for (int i = 0; i < sum; i++) {
            paint.setColor(i < target ? Color.rgb(0xFF, 0x48, 0x00) : Color.LTGRAY);
            // Each block leaves 2 px on either side: width 300 with sum 3 gives blocks 2–98,
            // 102–198 and 202–298.
            canvas.drawRect(i * step + 2, 0, (i + 1) * step - 2, getHeight(), paint);
        }
    }
}

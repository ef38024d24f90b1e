/*
 * Base for matrix-drawn map layers; zero alpha means invisible, and setAlpha stores the value
 * before calling the onAlphaChanged hook.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class OverlayLayer {

    protected float alpha;

    public abstract void draw(Canvas canvas, Matrix matrix);

    public void release() {

    }

    /**
     * Alpha 变化回调
     */
    public void onAlphaChanged() {

    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        onAlphaChanged();
    }

    public boolean isVisible() {
        return this.alpha != 0;

    }
}

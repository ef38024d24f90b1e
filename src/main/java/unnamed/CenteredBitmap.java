/*
 * Holds a bitmap decoded from a resource, draws it centered at a point, and tests whether a touch
 * lands near the last drawn spot. setBitmapResource must come before drawAt. The hit test reads
 * the bounds that drawAt stores, so drawAt must run before isTouched.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

public class CenteredBitmap {

    private Context context;
    private Bitmap bitmap;
    private RectF bounds;

    public CenteredBitmap(Context context) {
        this.context = context;
        this.bounds = new RectF();
    }

    public void setBitmapResource(int resourceId) {
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
    }

    public void drawAt(Canvas canvas, float x, float y) {
        this.bounds.left = x - bitmap.getWidth() / 2;
        this.bounds.right = x + bitmap.getWidth() / 2;
        this.bounds.top = y - bitmap.getHeight() / 2;
        this.bounds.bottom = y + bitmap.getHeight() / 2;

        canvas.drawBitmap(this.bitmap, null, this.bounds, null);
    }

    public boolean isTouched(MotionEvent event) {
        float left = this.bounds.left;
        float right = this.bounds.right;
        float top = this.bounds.top;
        float bottom = this.bounds.bottom;
        // The hit area reaches half the bitmap size past each edge: a 40-pixel bitmap drawn at
        // x=100 spans 80..120 but accepts touches from 60 to 140.
        return event.getX(0) >= left - bitmap.getWidth() / 2 && event.getX(0) <= right + bitmap.getWidth() / 2
                && event.getY(0) >= top - bitmap.getHeight() / 2 && event.getY(0) <= bottom + bitmap.getHeight() / 2;
    }
}

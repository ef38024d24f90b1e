/*
 * Draws one bitmap centered on a point given in map coordinates. Draw multiplies the point by the
 * inherited alpha field, maps it through the given matrix, then offsets it by half the bitmap
 * size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class BitmapLayer extends OverlayLayer {

    private Bitmap bitmap;


    private PointData point;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPoint(PointData point) {
        this.point = point;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        if (!isVisible()) {
            return;
        }
        if (point == null || bitmap == null) {
            return;
        }


        float[] matrixValues = new float[2];

        matrixValues[0] = point.getX() * alpha;

        matrixValues[1] = point.getY() * alpha;

        matrix.mapPoints(matrixValues);

        // The halves use integer division, so a 31-pixel-wide bitmap shifts left by 15 pixels and
        // sits half a pixel right of center.
        float markerX = matrixValues[0] - bitmap.getWidth() / 2;

        float markerY = matrixValues[1] - bitmap.getHeight() / 2;

        canvas.save();
        canvas.drawBitmap(bitmap, markerX, markerY, null);
        canvas.restore();
    }

    @Override
    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

    }
}

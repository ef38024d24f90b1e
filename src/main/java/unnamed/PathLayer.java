/*
 * Strokes a stored path with a round-joined, anti-aliased paint whose color and width callers set.
 * Each draw maps the path through the given matrix into a new Path. The stored path therefore
 * keeps its original coordinates across frames.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;

public class PathLayer extends OverlayLayer {


    private Paint paint;

    private Path path;


    public PathLayer() {
        paint = new Paint();
        //默认风格
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void setColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for an unrecognized string; only null
        // or empty input is skipped.
        this.paint.setColor(Color.parseColor(color));
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {

        if (!isVisible()) {
            L.w("VisionMapView", "Draw HistoryLayer but  not init  so  draw nothing");
            return;
        }

        if (path == null) {
            return;
        }

        Path tempPath = new Path();
        path.transform(matrix, tempPath);

        canvas.drawPath(tempPath, paint);
    }

}

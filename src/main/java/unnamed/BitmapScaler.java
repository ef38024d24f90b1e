package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

/** Scales an icon to a size given in dp. */
public class BitmapScaler {
    public static Bitmap scale(Bitmap bitmap, float dpWidth, float dpHeight) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // dp times the system density, truncated to whole pixels: 24 dp at density 3 gives 72 px.
        return Bitmap.createScaledBitmap(bitmap, (int) (dpWidth * density), (int) (dpHeight * density), true);
    }
}

/*
 * Exposes a Drawable's alpha as an animatable Property through the single ALPHA instance.
 * Drawable.getAlpha is unavailable before API 19, so on those levels set values are kept in a weak
 * map and get returns them. A drawable that was never set reports 255 (0xff). Weak keys let
 * drawables be collected while still mapped.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();


    private final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    @Override
    public Integer get(Drawable object) {
        return getAlphaCompat((Drawable) object);
    }

    @Override
    public void set(Drawable object, Integer value) {
        setAlphaCompat((Drawable) object, (Integer) value);
    }


    private DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    /**
     * Gets the current alpha value for a Drawable.
     */
    public Integer getAlphaCompat(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 19) {
            return drawable.getAlpha();
        } else {
            if (alphaMap.containsKey(drawable)) {
                return alphaMap.get(drawable);
            } else {
                return 0xff;
            }
        }
    }

    /**
     * Sets the current alpha value for a Drawable.
     */
    public void setAlphaCompat(Drawable drawable, Integer alpha) {
        // On old API levels the value is recorded first; on every level it is then applied to the
        // drawable.
        if (Build.VERSION.SDK_INT < 19) {
            alphaMap.put(drawable, alpha);
        }

        drawable.setAlpha(alpha);
    }
}

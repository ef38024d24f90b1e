/*
 * Moves a target by the given x and y offsets through its offsetBy.
 */
package unnamed;

import android.support.design.internal.Experimental;

@Experimental
public class ScrollHelper {
    public void applyOffset(float dx,float dy,OffsetTarget target){
        target.offsetBy(dx,dy);

    }
}

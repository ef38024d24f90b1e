/*
 * Hands out a new BaseDialog2.Builder bound to the given context.
 */
package unnamed;

import android.content.Context;

/** Makes the app's dialogs. */
public class DialogFactory {

    public static BaseDialog2.Builder createBuilder(Context context) {
        return new BaseDialog2.Builder(context);
    }
}

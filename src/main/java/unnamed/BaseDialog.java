package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's small dialogs: a Dialog in the given theme whose subclass sets its content in onCreate.
 */
public class BaseDialog extends Dialog {

    /**
     * A themeResId of 0 uses the context's default dialog theme.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

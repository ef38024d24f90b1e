package unnamed;

import com.tuya.smart.android.common.utils.L;

/** The app's log, written through the SDK's L. */
public class Logs {

    /**
     * Error entry: passes the same tag and text to L.e.
     */
    public static void e(String tag, String msg) {
        L.e(tag, msg);
    }
}

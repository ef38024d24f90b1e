package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/** The running app and whether it is a debug build. */
public class AppConfig {
    /**
     * Read once, when the class loads. AppHolder.init must have run before then, or reading the
     * application's info throws.
     */
    public static final boolean isDebug = (AppHolder.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    public static Application getApplication() {
        return AppHolder.getApplication();
    }
}

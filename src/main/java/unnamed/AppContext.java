/*
 * Exposes the application context from AppHolder, and its package name, through static calls.
 */
package unnamed;

import android.content.Context;

public class AppContext {
    public static Context getContext() {
        return AppHolder.getAppContext();
    }


    public static String getPackageName2() {
        return getContext().getPackageName();
    }
}

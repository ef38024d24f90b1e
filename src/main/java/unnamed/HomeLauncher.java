/*
 * Stores login_from as 2 in preferences, then routes to the "home" page with killOther set to
 * "true".
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class HomeLauncher {

    public static void launchHome(Activity currentActivity) {
        PreferencesUtil.set("login_from", 2);
        UrlRouter.execute(UrlRouter.makeBuilder(currentActivity, "home").putString("killOther", "true"));
    }
}

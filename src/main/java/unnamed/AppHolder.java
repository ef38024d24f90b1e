/*
 * init must be called with the Application before anything else here is read. Until then every
 * Context getter returns null and getAppInfo throws. The four service getters all return the same
 * ServiceManager singleton, and getAppInfo reads the package version afresh on each call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Holds the Application, its version and the service registry for code that has no Context at hand. */
public class AppHolder {

    /**
     * A static field with no synchronisation; a later init call replaces it.
     */
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static AppInfo getAppInfo() {
        return new AppInfo(application);
    }

    public static ServiceManager getServiceLocator() {
        return ServiceManager.getInstance();
    }

    public static ServiceManager getServiceManager() {
        return ServiceManager.getInstance();
    }

    public static ServiceManager getServices() {
        return ServiceManager.getInstance();
    }

    public static ServiceManager getInstance() {
        return ServiceManager.getInstance();
    }

    public static class AppInfo {
        private final String versionName;

        /**
         * Looks up this app's own package. If the lookup fails or the version name is null, the
         * version becomes an empty string, so getVersionName never returns null.
         */
        AppInfo(Context context) {
            String name;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                name = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                name = "";
            }
            versionName = name == null ? "" : name;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}

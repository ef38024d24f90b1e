package unnamed;

import android.content.Context;

public class AppContext {
    public static Context getContext() {
        return ServiceLocator.getAppContext();
    }


    public static String getPackageName2() {
        return getContext().getPackageName();
    }
}

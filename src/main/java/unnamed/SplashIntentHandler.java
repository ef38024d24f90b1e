package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Where the splash goes next: home, then the link the app was opened with (a push, a deep link, an ad). */
public class SplashIntentHandler {

    private final Intent intent;

    public SplashIntentHandler(Intent intent) {
        this.intent = intent;
    }

    public boolean hasJumpData() {
        return getJumpUrl() != null;
    }

    private String getJumpUrl() {
        // A null intent, or one without data, means there is nothing to follow.
        Uri data = intent == null ? null : intent.getData();
        return data == null ? null : data.toString();
    }

    /**
     * Home starts first so it sits under the linked page, and the splash finishes last, leaving
     * home behind when that page closes.
     */
    public void goNext(Activity activity) {
        HomeLauncher.launchHome(activity);
        if (hasJumpData()) {
            UrlRouter.open(activity, getJumpUrl());
        }
        activity.finish();
    }

    public void openAdLink(Activity activity, String url) {
        HomeLauncher.launchHome(activity);
        UrlRouter.open(activity, url);
        activity.finish();
    }
}

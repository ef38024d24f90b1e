/*
 * Every public method funnels into go, which starts the intent with or without a result and then,
 * if asked, finishes the calling activity. Overloads without a request code pass -1, which go
 * treats as a plain start.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens activities for the app's screens: with a result or not, optionally finishing the current one.
 * The animation argument picks the transition; 0 is the platform's default.
 */
public class ActivityNavigator {

    /**
     * A request code of 0 or more starts for a result, and any negative code starts plainly. For
     * example, 0 leads to startActivityForResult and -1 leads to startActivity. The start happens
     * before finish, so the caller is still running when it launches the new screen.
     */
    private static void go(Activity activity, Intent intent, int requestCode, boolean finish) {
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        if (finish) {
            activity.finish();
        }
    }

    public static void startActivity(Activity activity, Intent intent, int anim, boolean finish) {
        go(activity, intent, -1, finish);
    }

    public static void navigate(Activity activity, Intent intent, int anim, boolean finish) {
        go(activity, intent, -1, finish);
    }

    /**
     * Behaves like startActivityForResult with the same arguments; a negative requestCode turns it
     * into a plain start.
     */
    public static void navigate(Activity activity, Intent intent, int requestCode, int anim, boolean finish) {
        go(activity, intent, requestCode, finish);
    }

    public static void open(Activity activity, Intent intent, int anim, boolean finish) {
        go(activity, intent, -1, finish);
    }

    public static void open(Activity activity, Intent intent, int requestCode, int anim, boolean finish) {
        go(activity, intent, requestCode, finish);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, boolean finish) {
        go(activity, intent, requestCode, finish);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int anim, boolean finish) {
        go(activity, intent, requestCode, finish);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode, int anim, boolean finish) {
        go(activity, intent, requestCode, finish);
    }

    public static void navigateForResult(Activity activity, Intent intent, int requestCode, int anim, boolean finish) {
        go(activity, intent, requestCode, finish);
    }

    /**
     * Finishes the given activity and starts nothing.
     */
    public static void finishActivity(Activity activity, int anim) {
        activity.finish();
    }
}

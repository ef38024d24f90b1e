/*
 * Tracks the resumed activity through lifecycle callbacks. When the push channel hands on a
 * message, it shows the message as a PushPopupWindow over that activity, or as a notification when
 * no activity is resumed. init must run once from the application to set up both hooks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tuya.smart.fcmpush.FcmApp;

/** Shows what the push channel hands on: a banner (PushPopupWindow) over the page shown, and a notification on its channel. */
public class PushMessageReceiver implements FcmApp.Receiver, Application.ActivityLifecycleCallbacks {
    private Activity shown;

    public static void init(Application application) {
        PushMessageReceiver receiver = new PushMessageReceiver();
        application.registerActivityLifecycleCallbacks(receiver);
        FcmApp.setReceiver(receiver);
    }

    @Override
    public void onMessage(int type, String title, String content) {
        PushMessage message = PushMessage.to(type);
        message.title = title;
        message.content = content;
        // When no page is resumed, the message goes to the notification presenter with the
        // application context.
        if (shown == null) {
            NotificationPresenter.showNotification(AppHolder.getApplication(), false, message);
            return;
        }
        View view = LayoutInflater.from(shown).inflate(R.layout.push_popup_window, null);
        new PushPopupWindow(view, shown, title, content, message).showPopup();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        shown = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears the field only when the paused activity is the one held, so pausing any other
        // page leaves it in place.
        if (shown == activity) {
            shown = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

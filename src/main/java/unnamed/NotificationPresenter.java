/*
 * Turns push messages into system notifications and opens the app when the in-app banner is
 * tapped. showNotification picks the notification channel that matches the message's type,
 * attaches the app's launch intent, and posts with the type as the notification id. A new message
 * of the same type therefore replaces the one shown before.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Shows push messages as system notifications and opens the app from the in-app banner. */
public class NotificationPresenter {

    public static void showNotification(Application application, boolean silent, PushMessage message) {
        // Notification channels exist only from Android 8.0, so earlier versions build the
        // notification without one.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(application, channelOf(message.type))
                : new Notification.Builder(application);
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch != null) {
            // The launch intent is never filled in later, so the pending intent is immutable; it
            // is left out when the package has no launch activity.
            builder.setContentIntent(PendingIntent.getActivity(application, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(application.getApplicationInfo().icon)
                .setContentTitle(message.title)
                .setContentText(message.content)
                .setAutoCancel(true)
                .setOnlyAlertOnce(silent);
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(message.type, builder.build());
    }

    /**
     * channelTypes and channelNames are parallel arrays: the type's position in the first gives
     * its channel name in the second. A type not listed falls back to the first channel.
     */
    private static String channelOf(int type) {
        for (int i = 0; i < NotificationChannelHelper.channelTypes.length; i++) {
            if (NotificationChannelHelper.channelTypes[i] == type) {
                return NotificationChannelHelper.channelNames[i];
            }
        }
        return NotificationChannelHelper.channelNames[0];
    }

    public static void handlePopupClick(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Nothing happens when the package has no launch activity.
            context.startActivity(launch);
        }
    }
}

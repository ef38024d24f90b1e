/*
 * On Android 8.0 and later, registers one high-importance notification channel for each entry of
 * the parallel arrays channelNames and channelTypes. Each localized name serves as both the
 * channel id and the visible name. Each channel's sound comes from the medialFile of the
 * PushMessage that PushMessage.to returns for the paired type code. Every channel gets the same
 * vibration pattern, Do Not Disturb bypass and secret lock-screen visibility. The arrays read
 * AppHolder's context when the class loads, so the app context must be available before this class
 * is first touched.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;

public class NotificationChannelHelper {
    /**
     * Resolved once when the class initializes, so the names stay in the locale active at that
     * moment; entry i pairs with channelTypes[i].
     */
    public static final String[] channelNames = new String[]{AppHolder.getAppContext().getString(AppR.StringRes.push_channel_common),
            AppHolder.getAppContext().getString(AppR.StringRes.push_channel_shortbell),
            AppHolder.getAppContext().getString(AppR.StringRes.push_channel_longbell),
            AppHolder.getAppContext().getString(AppR.StringRes.push_channel_doorbell)};
    /**
     * Type codes handed to PushMessage.to to pick each channel's sound; for example, index 2 pairs
     * the longbell name with 13.
     */
    public static final int[] channelTypes = new int[]{100, 12, 13, 15};
    public static void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            L.i("NotificationUtils", "create notification");
            // The loop runs over channelNames, so channelTypes must have at least as many entries,
            // in the same order.
            for (int i = 0; i < channelNames.length; ++i) {
                String sound = PushMessage.to(channelTypes[i]).medialFile;
                createChannel(channelNames[i], channelNames[i], NotificationManager.IMPORTANCE_HIGH, sound);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannel(String id, String name, int importance, String sound) {
        // A name resource that resolves to empty text creates no channel for that index.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
        notificationChannel.setSound(Uri.parse(sound), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        // Android reads this as alternating off and on durations in milliseconds: wait 300,
        // vibrate 1000, wait 300, vibrate 1000.
        notificationChannel.setVibrationPattern(new long[] { 300, 1000, 300, 1000, });
        notificationChannel.canBypassDnd();
        notificationChannel.setBypassDnd(true);
        /**
         * 设置可绕过  请勿打扰模式
         *
         * @param {boolean} canBypass 如果为值为true 则绕过请请勿打扰模式
         *
         */
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        /**
         * 设置锁屏界面上通知的可见性：不显示
         */
        NotificationManager notificationManager = (NotificationManager) AppHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Android keeps the sound and vibration of a channel that already exists under this id, so
        // changing them here does not alter channels created on an earlier run.
        notificationManager.createNotificationChannel(notificationChannel);
    }
}

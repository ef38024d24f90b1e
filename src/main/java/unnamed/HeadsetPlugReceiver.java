package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows whether a headset is plugged in, so the camera pages know where their sound goes.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {
    private static boolean plugged;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
            plugged = intent.getIntExtra("state", 0) == 1;
        } else {
            plugged = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0) == 2;
        }
    }

    public static boolean isPlugged() {
        return plugged;
    }
}

package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.NetworkUtil;

/** Whether a scene can be run through the cloud: only with a network. */
public class SceneFeatureChecker {

    /**
     * Checks only that a network is available, nothing about the home or devices.
     */
    public static boolean isSupported(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}

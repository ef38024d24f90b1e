package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;

/**
 * Base of the camera page models that work on the camera's device and player.
 */
public abstract class CameraModel extends CameraModelBase {
    public CameraModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    /** Whether the camera's player is set up. */
    public boolean isInitCamera() {
        // device is null when the camera was not cached at construction; camera is null when the
        // holder gave none.
        return device != null && camera != null;
    }
}

package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Base of the camera page models that work on the camera's device and player.
 */
public abstract class CameraModel extends CameraModelBase {
    protected DeviceBean deviceBean;

    public CameraModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        deviceBean = device;
    }

    /** Whether the camera's player is set up. */
    public boolean isInitCamera() {
        return deviceBean != null && camera != null;
    }
}

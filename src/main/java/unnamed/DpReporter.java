package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

/** Posts a camera's DP reports and errors as CameraEvents on the SDK's event bus. */
public class DpReporter {

    public static void report(String devId, CameraEvent.DpFeature feature, CameraEvent.DpOperation operation,
                              Object data, int sn) {
        // A report carries the data, with both error fields null.
        TuyaSdk.getEventBus().post(new CameraEvent(devId, feature, operation, data, null, null, sn));
    }

    public static void reportError(String devId, CameraEvent.DpFeature feature, CameraEvent.DpOperation operation,
                                   String errorCode, String errorMsg, int sn) {
        // An error carries its code and message, with null data; sn is passed through unchanged.
        TuyaSdk.getEventBus().post(new CameraEvent(devId, feature, operation, null, errorCode, errorMsg, sn));
    }
}

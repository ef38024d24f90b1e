package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

/** Whether a Bluetooth-mesh node can be reached: its node reports itself online. */
public class MeshOnlineHelper {

    public static boolean isOnline(DeviceBean deviceBean) {
        // A null online flag counts as offline.
        return Boolean.TRUE.equals(deviceBean.getIsOnline());
    }
}

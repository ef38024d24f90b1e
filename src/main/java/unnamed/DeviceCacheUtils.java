package unnamed;

import com.tuya.smart.commonbiz.api.AbsDeviceService;

/** Keeps the app's device pages in step with a device changed in the cloud. */
public class DeviceCacheUtils {

    /** The device's new icon is in the cloud: the pages that show the device reload it. */
    public static void saveDeviceIcon(String devId, String iconUrl) {
        // Without the device service nothing happens. DeviceService.b acts only for a device the
        // SDK has cached.
        AbsDeviceService deviceService = (AbsDeviceService) ServiceManager.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.b(devId);
        }
    }
}

/*
 * Binds the Wi-Fi signal feature to dp id "137" for the logic inherited from BaseDpOperator, and
 * marks the class deprecated.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

@Deprecated
public class WifiSignal extends BaseDpOperator {

    public WifiSignal(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.WIFI_SIGNAL;
    }

    @Override
    public String getDpId() {
        return "137";
    }
}

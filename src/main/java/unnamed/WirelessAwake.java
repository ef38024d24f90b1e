/*
 * Binds the wireless awake feature to dp id "149" for the logic inherited from BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class WirelessAwake extends BaseDpOperator {

    public WirelessAwake(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.WIRELESS_AWAKE;
    }

    @Override
    protected String getDpId() {
        return "149";
    }
}

/*
 * Binds the sleep feature to dp id "105"; StationSdFormat uses the same id with another feature.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class SleepMode extends BaseDpOperator {

    public SleepMode(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.SLEEP;
    }

    @Override
    public String getDpId() {
        return "105";
    }
}

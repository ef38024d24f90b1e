/*
 * Binds the siren-duration feature to dp id "194" for the logic inherited from BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class SirenDuration extends BaseDpOperator {

    public SirenDuration(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.SIREN_DURATION;
    }

    @Override
    public String getDpId() {
        return "194";
    }
}

/*
 * Binds the siren-volume feature to dp id "195" for the logic inherited from BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class SirenVolume extends BaseDpOperator {

    public SirenVolume(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.SIREN_VOLUME;
    }

    @Override
    public String getDpId() {
        return "195";
    }
}

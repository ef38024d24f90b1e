/*
 * Binds the device volume feature to dp id "160" for the logic inherited from BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class TocoDeviceVolume extends BaseDpOperator {

    public TocoDeviceVolume(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.TOCO_DEVICE_VOLUME;
    }

    @Override
    public String getDpId() {
        return "160";
    }
}

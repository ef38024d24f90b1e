/*
 * Binds the sound-switch feature to dp id "139" for the logic inherited from BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class SoundSwitch extends BaseDpOperator {

    public SoundSwitch(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.SOUND_SWITCH;
    }

    @Override
    public String getDpId() {
        return "139";
    }
}

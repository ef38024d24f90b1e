/*
 * Binds the temperature signal feature to dp id "142" for the logic inherited from BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class TemperatureSignal extends BaseDpOperator {

    public TemperatureSignal(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.TEMPERATURE_SIGNAL;
    }

    @Override
    public String getDpId() {
        return "142";
    }
}

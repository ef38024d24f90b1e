/*
 * Binds the indicator-light feature to dp id "101" for BaseDpOperator; StationIndicator uses the
 * same id with another feature.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class IndicatorLight extends BaseDpOperator {

    public IndicatorLight(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.INDICATOR_LIGHT;
    }

    @Override
    public String getDpId() {
        return "101";
    }
}

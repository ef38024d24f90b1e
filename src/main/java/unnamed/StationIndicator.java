/*
 * Binds the station indicator feature to dp id "101"; IndicatorLight uses the same id with another
 * feature.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class StationIndicator extends BaseDpOperator {

    public StationIndicator(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.STATION_INDICATOR;
    }

    @Override
    protected String getDpId() {
        return "101";
    }
}

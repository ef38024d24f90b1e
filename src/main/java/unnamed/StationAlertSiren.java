/*
 * Binds the station alert siren feature to dp id "114" for the logic inherited from
 * BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class StationAlertSiren extends BaseDpOperator {

    public StationAlertSiren(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.STATION_ALERT_SIREN;
    }

    @Override
    protected String getDpId() {
        return "114";
    }
}

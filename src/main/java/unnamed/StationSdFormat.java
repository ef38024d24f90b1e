/*
 * Binds the station SD format feature to dp id "105"; SleepMode uses the same id with another
 * feature.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class StationSdFormat extends BaseDpOperator {

    public StationSdFormat(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.STATION_SD_FORMAT;
    }

    @Override
    public String getDpId() {
        return "105";
    }
}

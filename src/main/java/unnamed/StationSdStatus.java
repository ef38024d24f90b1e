/*
 * Binds the station SD status feature to dp id "104"; Watermark uses the same id with another
 * feature.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class StationSdStatus extends BaseDpOperator {

    public StationSdStatus(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.STATION_SD_STATUS;
    }

    @Override
    public String getDpId() {
        return "104";
    }
}

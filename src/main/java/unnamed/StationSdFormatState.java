/*
 * Binds the station SD format state feature to dp id "107" and refuses value formatting through b.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class StationSdFormatState extends BaseDpOperator {

    public StationSdFormatState(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.STATION_SD_FORMAT_STATE;
    }

    @Override
    public String getDpId() {
        return "107";
    }

    /**
     * Throws RuntimeException for any input, null included.
     */
    @Override
    public String b(Object o) {
        throw new RuntimeException(new Throwable("none support this dps."));
    }
}

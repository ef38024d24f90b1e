/*
 * Binds the station SD unmount feature to dp id "106" for the logic inherited from BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class StationSdUnmount extends BaseDpOperator {

    public StationSdUnmount(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.STATION_SD_UMOUNT;
    }

    @Override
    public String getDpId() {
        return "106";
    }
}

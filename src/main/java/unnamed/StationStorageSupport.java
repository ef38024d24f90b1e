/*
 * Binds the station storage support feature to dp id "102" for the logic inherited from
 * BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class StationStorageSupport extends BaseDpOperator {

    public StationStorageSupport(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.STATION_STORAGE_SUPPORT;
    }

    @Override
    protected String getDpId() {
        return "102";
    }
}

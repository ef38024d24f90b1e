/*
 * Binds the station storage current-setting feature to dp id "113" for the logic inherited from
 * BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class StationStorageCurSet extends BaseDpOperator {

    public StationStorageCurSet(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.STATION_STORAGE_CUR_SET;
    }

    @Override
    protected String getDpId() {
        return "113";
    }
}

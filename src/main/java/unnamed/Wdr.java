/*
 * Binds the WDR feature to dp id "107"; StationSdFormatState uses the same id with another
 * feature.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class Wdr extends BaseDpOperator {

    public Wdr(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.WDR;
    }

    @Override
    public String getDpId() {
        return "107";
    }
}

/*
 * Binds the watermark feature to dp id "104"; StationSdStatus uses the same id with another
 * feature.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class Watermark extends BaseDpOperator {

    public Watermark(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.WATERMARK;
    }

    @Override
    public String getDpId() {
        return "104";
    }
}

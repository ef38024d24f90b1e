/*
 * Binds dp id "112" to the SDCARD feature and the UMOUNT operation for the logic inherited from
 * BaseDpOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class SdCardUnmount extends BaseDpOperator {

    public SdCardUnmount(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.SDCARD;
    }

    @Override
    protected CameraEvent.DpOperation getOperation() {
        return CameraEvent.DpOperation.UMOUNT;
    }

    @Override
    public String getDpId() {
        return "112";
    }
}

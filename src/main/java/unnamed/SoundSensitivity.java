/*
 * Binds the sound-sensitivity feature to dp id "140" and formats values passed as StreamQuality.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class SoundSensitivity extends BaseDpOperator {

    public SoundSensitivity(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.SOUND_SENSITIVITY;
    }

    @Override
    protected CameraEvent.DpOperation getOperation() {
        return super.getOperation();
    }

    /**
     * A StreamQuality becomes its dp value passed through DpFormatter.getDps; any other object,
     * null included, gives an empty string.
     */
    @Override
    public String b(Object o) {
        String ret = "";
        if (o instanceof StreamQuality) {
            StreamQuality quality = (StreamQuality) o;
            ret = DpFormatter.getDps(quality.getDpValue());
        }
        return ret;
    }


    @Override
    public String getDpId() {
        return "140";
    }
}

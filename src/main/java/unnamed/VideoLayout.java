/*
 * Binds the video-layout feature to dp id "196" on top of SegmentOperator.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

public class VideoLayout extends SegmentOperator {

    public VideoLayout(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    /**
     * Only a DisplayMode is accepted, and it yields its dp value; any other object, null included,
     * throws RuntimeException.
     */
    @Override
    protected String extractValue(Object t) {
        String ret = "";
        if (t instanceof DisplayMode) {
            DisplayMode displayMode = (DisplayMode) t;
            ret = displayMode.getDpValue();
        } else {
            throw new RuntimeException(new Throwable("segment fault."));
        }
        return ret;
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.VIDEO_LAYOUT;
    }

    @Override
    public String getDpId() {
        return "196";
    }
}

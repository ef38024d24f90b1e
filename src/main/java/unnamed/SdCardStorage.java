/*
 * Splits a storage value of the form total|video|free into a CameraSDInfoBean, adds the device's
 * sd_status data point when an id is mapped for it, and reports the bean through DpReporter under
 * the SDCARD feature and REQUEST_STORAGE operation; a malformed value is reported as error 11011
 * instead.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class SdCardStorage extends BaseDpOperator {

    public SdCardStorage(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.SDCARD;
    }

    @Override
    protected CameraEvent.DpOperation getOperation() {
        return CameraEvent.DpOperation.REQUEST_STORAGE;
    }

    @Override
    public String getDpId() {
        return "109";
    }

    @Override
    public void a(int sn) {
        parseAndReport(sn, String.valueOf(d()));
    }

    // value format: total|video|free
    private void parseAndReport(int sn, String s) {
        String[] storages = s.split("\\|");
        // Any field count other than three is rejected, e.g. "64|12" gives two; split also drops
        // trailing empty strings, so "64|12|" gives two as well.
        if (storages.length != 3) {
            a("11011","parse data error.",sn);
        } else {
            CameraSDInfoBean bean = new CameraSDInfoBean();
            bean.setTotalSpace(storages[0]);
            bean.setVideoSpace(storages[1]);
            bean.setFreeSpace(storages[2]);
            String statusId = CameraCloudPlatformPresenter.dpId(getDevId(), "sd_status");
            // With no sd_status id mapped for the device, the status stays null.
            bean.setStatus(statusId == null ? null : String.valueOf(TuyaHomeSdk.getDataInstance().getDp(getDevId(), statusId)));
            DpReporter.report(getDevId(), getFeature(), getOperation(), bean, sn);
        }
    }
}

/*
 * Builds the same three-field total|video|free storage report for a station, reading data point
 * 103 and taking the status from a StationSdStatus on the same device bean.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public class StationSdStorage extends BaseDpOperator {

    public StationSdStorage(DeviceBean mDeviceBean) {
        super(mDeviceBean);
    }

    @Override
    protected CameraEvent.DpFeature getFeature() {
        return CameraEvent.DpFeature.STATION_SD_STORAGE;
    }

    @Override
    public void a(int sn) {
        parseAndReport(String.valueOf(d()), sn);
    }

    // value format: total|video|free
    private void parseAndReport(String s, int sn) {
        String[] storages = s.split("\\|");
        // As with the SD-card report, "64|12|" splits to two fields because trailing empty strings
        // are dropped, so it takes the 11011 error path.
        if (storages.length != 3) {
            a("11011", "parse data error.", sn);
        } else {
            CameraSDInfoBean bean = new CameraSDInfoBean();
            bean.setTotalSpace(storages[0]);
            bean.setVideoSpace(storages[1]);
            bean.setFreeSpace(storages[2]);
            // String.valueOf returns the string "null" rather than null, so the status set here is
            // never null.
            bean.setStatus(String.valueOf(new StationSdStatus(mDeviceBean).d()));
            DpReporter.report(getDevId(), getFeature(), getOperation(), bean, sn);
        }
    }

    @Override
    public String getDpId() {
        return "103";
    }
}

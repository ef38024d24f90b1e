package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Base of a camera's DP operators: one DP of one device, read from the device's DP values, turned into the
 * command that sets it, and reported as a CameraEvent of its feature.
 */
public abstract class BaseDpOperator {
    protected DeviceBean mDeviceBean;

    public BaseDpOperator(DeviceBean mDeviceBean) {
        this.mDeviceBean = mDeviceBean;
    }

    protected abstract CameraEvent.DpFeature getFeature();

    protected abstract String getDpId();

    protected CameraEvent.DpOperation getOperation() {
        return CameraEvent.DpOperation.NONE;
    }

    public String getDevId() {
        return mDeviceBean.getDevId();
    }

    /** The DP's current value on the device. */
    public Object d() {
        return TuyaHomeSdk.getDataInstance().getDp(getDevId(), getDpId());
    }

    /** The command (DP JSON) that sets the DP to a value. */
    public String b(Object value) {
        // For DP id "1" and value true the command is {"1":true}.
        JSONObject dps = new JSONObject();
        dps.put(getDpId(), value);
        return dps.toJSONString();
    }

    /** Reports the DP's current value for request sn. */
    public void a(int sn) {
        // Reports the value read at report time, not a value passed in; sn ties the report to its
        // request.
        DpReporter.report(getDevId(), getFeature(), getOperation(), d(), sn);
    }

    /** Reports that request sn failed. */
    public void a(String errorCode, String errorMsg, int sn) {
        // The code and message are passed on unchanged with the same sn as the request.
        DpReporter.reportError(getDevId(), getFeature(), getOperation(), errorCode, errorMsg, sn);
    }
}

/*
 * Holds a Wi-Fi signal value in memory and reports it for the device, implementing IDpOperator
 * directly rather than through BaseDpOperator. Callers store a value with c(Object), and a(sn)
 * then reports it under WIFI_SIGNAL with operation NONE. The other members return fixed results.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.operate.IDpOperator;
import com.tuya.smart.sdk.bean.DeviceBean;

public class WifiSignalDpOperator implements IDpOperator {

    public static final String TAG = "bbe";

    private DeviceBean device;
    /**
     * Starts as an empty string, so a report made before any c(Object) sends "".
     */
    private Object value = "";

    public WifiSignalDpOperator(DeviceBean device) {
        this.device = device;
    }

    /**
     * Throws RuntimeException for any input.
     */
    @Override
    public String b(Object origin) {
        throw new RuntimeException(new Throwable("not support this function."));
    }

    @Override
    public Object d() {
        return this.value;
    }

    @Override
    public void c(Object value) {
        this.value = value;
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public void a(int sn) {
        DpReporter.report(getDevId(), CameraEvent.DpFeature.WIFI_SIGNAL, CameraEvent.DpOperation.NONE, this.value, sn);
    }

    @Override
    public void a(String errorCode, String errorMsg, int sn) {
        DpReporter.reportError(getDevId(), CameraEvent.DpFeature.WIFI_SIGNAL, CameraEvent.DpOperation.NONE, errorCode, errorMsg, sn);
    }

    @Override
    public String b() {
        return TAG;
    }

    /**
     * Requires a non-null device from the constructor, or this throws NullPointerException.
     */
    public String getDevId() {
        return this.device.getDevId();
    }
}

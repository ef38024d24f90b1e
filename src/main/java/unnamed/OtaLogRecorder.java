/*
 * Keeps a single process-wide recorder that times an upgrade from a start time set by the caller.
 * It then sends one statistics event per recorded outcome. The caller must call setStartTime
 * before recordLog, and each recordLog resets the timer.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the outcome of an OTA upgrade to the statistics service.
 */
public class OtaLogRecorder {
    /**
     * Created lazily under a class lock with a double null check.
     */
    private static OtaLogRecorder instance;
    /**
     * Zero means no start time is set, and recordLog treats that as nothing to report.
     */
    private long startTime = 0L;
    private StatService statService;

    private OtaLogRecorder() {
        // The service is looked up by its class name and may be null; recordLog checks for this
        // before sending.
        statService = (StatService) ServiceManager.getInstance().getService(StatService.class.getName());
    }

    public static OtaLogRecorder getInstance() {
        if (instance == null) {
            synchronized (OtaLogRecorder.class) {
                if (instance == null) {
                    instance = new OtaLogRecorder();
                }
            }
        }
        return instance;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void resetStartTime() {
        this.startTime = 0l;
    }

    /**
     * Duration is in whole seconds. For example, startTime 10000 ms and a current time of 75500 ms
     * give (int)(65500 / 1000) = 65.
     */
    public void recordLog(int logState, int upgradeTimeLimit, String devId) {

        if (startTime == 0L) {
            L.d("OTALogRecorder", "OTAStartTime =0 cannot record log");
            return;
        }

        L.d("OTALogRecorder", "handle ota log:" + logState);
        Map<String, String> extra = new HashMap<>();

        DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // When the device is unknown, the event is sent with an empty extra map.
        if (devBean != null) {
            extra.put("devid", devBean.getDevId());
            extra.put("pid", devBean.getProductBean().getId());
            extra.put("upgradeTimeLimit", upgradeTimeLimit + "");
            extra.put("duration", ((int) ((System.currentTimeMillis() - startTime) / 1000)) + "");
        }
        String eventType = "";
        // Only states 2, 3 and 16 each select a fixed event identifier.
        switch (logState) {
            case 2:
                eventType = "facd282afba47b1ba81f15549d4b0d86";
                break;
            case 3:
                eventType = "07a9db555c9ec73d3839b5b6ad976c77";
                break;
            case 16:
                eventType = "db321a2ba598ffa10d2f209eb2fc54a4";
                break;
            default:
                break;
        }
        if (statService != null)
            statService.event(eventType, extra);
        // Resetting here means a second recordLog without a new setStartTime is skipped, so there
        // is at most one event per start.
        resetStartTime();
    }
}

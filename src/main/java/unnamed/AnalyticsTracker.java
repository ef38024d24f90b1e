/*
 * Sends one "device_ui_track" event per track call, built from its six arguments, to the
 * StatService looked up in the app's service registry. The single shared instance holds no state.
 */
package unnamed;

import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

/** Reports a device's panel and pairing events (its ui, ui type and phase) to the stat service. */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void track(String ui, String uiType, String uiPhase, String devId, long duration, int type) {
        StatService service = (StatService) AppHolder.getInstance().getService(StatService.class.getName());
        // When no StatService is registered, the event is dropped without an error.
        if (service == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ui", ui);
        params.put("uiType", uiType);
        params.put("uiPhase", uiPhase);
        params.put("devId", devId);
        // duration and type are boxed into the map as Long and Integer.
        params.put("duration", duration);
        params.put("type", type);
        service.sendEventWithParams("device_ui_track", params);
    }
}

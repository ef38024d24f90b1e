package unnamed;

import com.tuya.smart.statapi.StatService;

/** Sends a named tracking event through the statistics module, when the app carries it. */
public class TrackerUtil {

    public static void event(String eventId) {
        StatService service = (StatService) ServiceManager.getInstance().findService(StatService.class.getName());
        // With no statistics service registered, the event is dropped without notice.
        if (service != null) {
            service.sendEvent(eventId);
        }
    }
}

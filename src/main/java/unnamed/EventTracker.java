package unnamed;

import com.tuya.smart.statapi.StatService;

import java.util.Map;

/** Sends a named event with its values to the statistics service, when the app carries it. */
public class EventTracker {

    public static void trackEvent(String eventId, Map<String, String> values) {
        StatService statService = (StatService) ServiceManager.getInstance().findService(StatService.class.getName());
        // When the app carries no statistics service, the event is dropped without notice.
        if (statService != null) {
            statService.event(eventId, values);
        }
    }
}

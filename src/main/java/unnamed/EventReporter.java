/*
 * Creates its own EventReportProtocolImpl and passes each reportEvent deviceId to that object's
 * a() method, adding nothing else.
 */
package unnamed;

import com.tuya.smart.deviceconfig.search.interactors.EventReportProtocol;

public class EventReporter {

    private final EventReportProtocol eventProtocol;

    public EventReporter() {
        this.eventProtocol=new EventReportProtocolImpl();
    }

    public void reportEvent(String deviceId) {
        eventProtocol.a(deviceId);
    }
}

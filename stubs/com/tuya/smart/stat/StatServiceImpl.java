// Stand-in for the statistics module (its analytics service can't be had): it keeps the events and crash reports
// the app sends it, in the order sent, instead of uploading them.
package com.tuya.smart.stat;

import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.TemporaryCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatServiceImpl extends StatService {
    /** Each event: "eventId" and its params. */
    public List<Map<String, Object>> events = new ArrayList<>();
    public final List<Map<String, Object>> crashes = new ArrayList<>();
    private final Map<Object, Map<String, Object>> tracked = new HashMap<>();

    @Override
    public void event(String eventId, Map<String, String> params) {
        sendEventWithParams(eventId, params);
    }

    @Override
    public void sendEvent(String eventId) {
        sendEventWithParams(eventId, null);
    }

    @Override
    public void a(Map<String, Object> crash) {
        crashes.add(crash);
    }

    @Override
    public void a(String appId, String version, TemporaryCallBack callBack) {
        events = callBack.a(appId, version, events);
    }

    @Override
    public void sendEventWithParams(String eventId, Map<String, ?> params) {
        events.add(newEvent(eventId, params));
    }

    @Override
    public void trackBeginEvent(String eventId, Object tracker, String subKey, Map<String, Object> params) {
        tracked.put(tracker, newEvent(eventId, params));
    }

    @Override
    public void trackUpdateEvent(Object tracker, String subKey, Map<String, Object> params) {
        if (tracked.containsKey(tracker) && params != null) {
            tracked.get(tracker).putAll(params);
        }
    }

    @Override
    public void trackEndEvent(Object tracker, Map<String, Object> params, String subKey, Map<String, Object> extra) {
        trackUpdateEvent(tracker, subKey, params);
        trackUpdateEvent(tracker, subKey, extra);
        if (tracked.containsKey(tracker)) {
            events.add(tracked.remove(tracker));
        }
    }

    private static Map<String, Object> newEvent(String eventId, Map<String, ?> params) {
        Map<String, Object> event = new HashMap<>();
        if (params != null) {
            event.putAll(params);
        }
        event.put("eventId", eventId);
        return event;
    }
}

package com.tuya.smart.statapi;

import java.util.Map;

/** The statistics module's service: records named events, when the app carries that module. */
public abstract class StatService {
    public abstract void event(String eventId, Map<String, String> params);

    public abstract void sendEvent(String eventId);

    /**
     * Only forwards to sendEvent, so subclasses change sendEvent rather than this.
     */
    public void a(String eventId) {
        sendEvent(eventId);
    }

    /** Reports a crash: its stack trace and the app's version and region. */
    public abstract void a(Map<String, Object> crash);

    /** Lets the callback rewrite the held events of the app id and version before they are sent. */
    public abstract void a(String appId, String version, TemporaryCallBack callBack);

    public abstract void sendEventWithParams(String eventId, Map<String, ?> params);

    /** Starts a tracked event that later updates and its end add to. */
    public abstract void trackBeginEvent(String eventId, Object tracker, String subKey, Map<String, Object> params);

    public abstract void trackUpdateEvent(Object tracker, String subKey, Map<String, Object> params);

    public abstract void trackEndEvent(Object tracker, Map<String, Object> params, String subKey, Map<String, Object> extra);
}

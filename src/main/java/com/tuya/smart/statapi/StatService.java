package com.tuya.smart.statapi;

import java.util.Map;

/** The statistics module's service: records named events, when the app carries that module. */
public abstract class StatService {
    public abstract void event(String eventId, Map<String, String> params);
}

package com.tuya.smart.statapi;

import java.util.List;
import java.util.Map;

/** Rewrites the events the statistics module holds for an app id and version before it sends them. */
public interface TemporaryCallBack {
    /**
     * Returns the list to send in place of rawList.
     */
    List<Map<String, Object>> a(String appId, String version, List<Map<String, Object>> rawList);
}

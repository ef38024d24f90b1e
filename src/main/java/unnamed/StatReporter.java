package unnamed;

import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.TemporaryCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers a stat callback that merges batched event data.
 */
public class StatReporter {

    /**
     * Register a statistics callback that merges batched data.
     */
    public static void reportUsage() {
        StatService statService = (StatService) AppHolder.getServiceLocator()
                .getService(StatService.class.getName());

        // Registers the callback only when a StatService is present.
        if (statService != null) {
            statService.a("c07fd4cf7b4790aac531f45f3cd7cc6f",
                    "c07fd4cf7b4790aac531f45f3cd7cc6f",
                    new TemporaryCallBack() {
                        @Override
                        public List<Map<String, Object>> a(String appId, String version,
                                                           List<Map<String, Object>> rawList) {
                            return mergeDataList(rawList);
                        }
                    });
        }
    }

    /**
     * Merge multiple stat data maps into a single batch.
     *
     * @param rawList Raw list of event maps with "data" key containing event items
     * @return Merged list containing a single map with all data items, or null
     */
    private static List<Map<String, Object>> mergeDataList(List<Map<String, Object>> rawList) {
        // Flattens the "data" lists of all events into one event, keeping input order. For
        // example, events with 2 and 3 items give one map whose "data" holds 5 items.
        List<Map<String, Object>> mergedData = new ArrayList<>();

        for (Map<String, Object> event : rawList) {
            // Unchecked cast, so a "data" value of another type throws ClassCastException. Events
            // without "data" add nothing.
            List<Map<String, Object>> dataItems =
                    (List<Map<String, Object>>) event.get("data");
            if (dataItems != null) {
                mergedData.addAll(dataItems);
            }
        }

        if (!mergedData.isEmpty()) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("data", mergedData);
            List<Map<String, Object>> result = new ArrayList<>();
            result.add(resultMap);
            return result;
        }

        // Null when no event had any items, including an empty input list.
        return null;
    }
}

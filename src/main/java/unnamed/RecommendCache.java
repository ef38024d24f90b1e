package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The recommended scenes last shown on the Smart tab. */
public class RecommendCache {
    private static final List<Object> recommends = new ArrayList<>();

    /** Takes the recommendations the list helper holds. */
    public static synchronized void load() {
        recommends.clear();
        recommends.addAll(RecommendListHelper.getList());
    }

    public static synchronized void clear() {
        recommends.clear();
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The recommended scenes last shown on the Smart tab. */
public class RecommendCache {
    private static final List<Object> recommends = new ArrayList<>();
    /**
     * -1 means no recommendation is being turned into a scene.
     */
    private static int position = -1;

    /** Takes the recommendations the list helper holds. */
    public static synchronized void load() {
        // The cache ends up empty when the helper holds no list.
        recommends.clear();
        Collection<?> list = RecommendListHelper.getList();
        if (list != null) {
            recommends.addAll(list);
        }
    }

    /** The recommendation being turned into a scene, or -1 for none. */
    public static synchronized void setPosition(int index) {
        position = index;
    }

    /** Tells the recommendation list to show itself again. */
    public static void notifyUpdate() {
        RecommendListHelper.notifyRefresh();
    }

    public static synchronized void clear() {
        recommends.clear();
    }
}

package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the recommended-scene list, and posts events on the SDK's event bus
 * for its subclasses (the event posters of the pairing screens).
 */
public class RecommendListHelper {
    private static List<Object> list;

    protected static void post(Object event) {
        TuyaSdk.getEventBus().post(event);
    }

    public static void setList(ArrayList<?> recommends) {
        // Keeps its own copy, so later changes to the caller's list are not seen; null clears it.
        list = recommends == null ? null : new ArrayList<Object>(recommends);
    }

    public static List<Object> getList() {
        return list;
    }

    /** The device chosen for the recommended scenes (nothing here reads it yet). */
    public static void setSelectedId(String id) {
    }

    /** Tells the scene list that the scenes changed. */
    public static void notifyRefresh() {
        // Subscribers to SceneListRefreshEvent on the SDK's event bus reload the scenes.
        post(new SceneListRefreshEvent());
    }
}

package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the recommended-scene list and the device chosen for it, and posts events on the SDK's event bus
 * for its subclasses (the event posters of the pairing screens).
 */
public class RecommendListHelper {
    private static List<Object> list;
    private static String selectedId;

    protected static void post(Object event) {
        TuyaSdk.getEventBus().post(event);
    }

    public static void setList(ArrayList<?> recommends) {
        list = recommends == null ? null : new ArrayList<Object>(recommends);
    }

    public static List<Object> getList() {
        return list;
    }

    public static void setSelectedId(String id) {
        selectedId = id;
    }

    public static String getSelectedId() {
        return selectedId;
    }

    /** Tells the scene list that the scenes changed. */
    public static void notifyRefresh() {
        post(new SceneListRefreshEvent());
    }
}

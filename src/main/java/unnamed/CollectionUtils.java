package unnamed;

import java.util.Collection;

public class CollectionUtils {
    /**
     * Check if collection is null or empty
     */
    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}

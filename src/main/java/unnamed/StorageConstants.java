package unnamed;

/** Names of the app's folders on the shared storage. */
public class StorageConstants {
    /**
     * Used as a folder name, so it must stay a single valid path segment.
     */
    public static final String DIR_NAME = "Tuya";
}

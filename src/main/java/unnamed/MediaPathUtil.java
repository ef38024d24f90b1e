package unnamed;

import java.io.File;

/**
 * Where the camera pages save snapshots and recordings, under a storage folder.
 */
public class MediaPathUtil {

    public static String getRecordPath(String storageDir) {
        return folder(storageDir, "Camera/Record");
    }

    public static String getSnapshotPath(String storageDir) {
        return folder(storageDir, "Camera/Snapshot");
    }

    /**
     * Creates the folder when it is absent, ignoring mkdirs' result. The path ends in a separator
     * so a file name can be appended directly.
     */
    private static String folder(String storageDir, String name) {
        File folder = new File(storageDir, name);
        folder.mkdirs();
        return folder.getPath() + File.separator;
    }
}

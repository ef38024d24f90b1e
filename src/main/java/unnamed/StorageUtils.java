package unnamed;

import android.os.Environment;

import java.io.File;

/** The shared storage root that the app's folders live under. */
public class StorageUtils {
    public static String getRootPath() {
        // Ends with a separator, so callers append a folder name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}

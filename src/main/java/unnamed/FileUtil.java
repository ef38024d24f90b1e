/*
 * Tells whether dir holds a regular file, not a folder, of that name; a null name gives false.
 */
package unnamed;

import java.io.File;

public class FileUtil {
    public static boolean exists(File dir, String fileName) {
        return fileName != null && new File(dir, fileName).isFile();
    }
}

package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Small files of the app's own data (saved Wi-Fi settings, cached device types). */
public class FileUtils {

    /** Writes the bytes to the path, making its folder; false when it can't. */
    public static boolean writeBytes(byte[] bytes, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // The mkdirs result is ignored; a folder that can't be made shows up as the write's
            // IOException, so the method returns false.
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeFile(byte[] bytes, String path) {
        return writeBytes(bytes, path);
    }

    /** The file's text, or null when there is none. */
    public static String readFile(String path) {
        try {
            // Decoded as UTF-8; a missing or unreadable file gives null, not an empty string.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteFile(File file) {
        // listFiles is null for a plain file, which ends the recursion. Children go first because
        // delete fails on a folder that isn't empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result is ignored; a file that can't be deleted is left in place.
        file.delete();
    }
}

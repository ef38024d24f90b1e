package unnamed;

import java.nio.charset.Charset;

/**
 * Utility class for byte-level operations.
 */
public final class BytesUtils {

    /**
     * Convert a byte array to a trimmed string using the default charset.
     * Used for mesh name extraction from BLE advertisement data.
     *
     * @param bytes Raw byte array
     * @return Trimmed string, or null if input is null/empty
     */
    public static String bytesToTrimmedString(byte[] bytes) {
        // trim() also strips NUL padding. An array of only NULs or spaces gives an empty string,
        // not null.
        return bytes != null && bytes.length > 0
                ? new String(bytes, Charset.defaultCharset()).trim()
                : null;
    }
}

/*
 * Writes each byte as two lower-case hex digits, joined by the separator; null or empty input
 * gives an empty string.
 */
package unnamed;

/** Bytes as hex text ("a4:cf:12"). */
public class HexUtils {
    public static String toHexString(byte[] bytes, String separator) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            if (i > 0) {
                text.append(separator);
            }
            // The & 0xFF mask makes byte -1 print as ff.
            text.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return text.toString();
    }
}

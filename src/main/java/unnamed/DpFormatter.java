package unnamed;

/**
 * The text an enum DP's value is sent as.
 */
public class DpFormatter {

    public static String getDps(Object value) {
        // Null becomes an empty text, never the word "null".
        return value == null ? "" : String.valueOf(value);
    }
}

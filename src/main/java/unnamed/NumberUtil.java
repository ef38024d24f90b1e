package unnamed;

/**
 * Numbers out of loosely typed values.
 */
public class NumberUtil {

    /** The value as a long: a number, or a text holding one; 0 otherwise. */
    public static long toLong(Object value) {
        if (value instanceof Number) {
            // Fractions are cut toward zero; e.g. 2.9 gives 2.
            return ((Number) value).longValue();
        }
        try {
            // Text must be a whole number: "2.9" or "abc" give 0.
            return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package unnamed;

/** Seconds to and from {hours, minutes, seconds}. */
public class TimeCodec {

    public static int toSeconds(int[] hms) {
        // Expects three entries: 1 h 2 min 3 s gives 3723.
        return hms[0] * 3600 + hms[1] * 60 + hms[2];
    }

    public static int[] toHms(int seconds) {
        // 3723 gives {1, 2, 3}; hours are not wrapped at 24.
        return new int[]{seconds / 3600, seconds % 3600 / 60, seconds % 60};
    }
}

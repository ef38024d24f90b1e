package unnamed;

/** The pairing flow under way, if any: the splash stays alive in the background while one runs. */
public class BindTrackHelper {
    /**
     * Null until a flow records a state; nothing here clears it.
     */
    private static Integer current;

    public static Integer getCurrent() {
        return current;
    }

    /** Records the flow's state (2: the user left the flow for another pairing mode). */
    public static void record(int state) {
        current = state;
    }
}

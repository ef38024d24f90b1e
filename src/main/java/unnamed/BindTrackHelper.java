package unnamed;

/** The pairing flow under way, if any: the splash stays alive in the background while one runs. */
public class BindTrackHelper {
    private static Integer current;

    public static Integer getCurrent() {
        return current;
    }
}

package unnamed;

/** Switches of this build of the app. */
public class AppFlags {
    /**
     * Not final, so code can switch it while the app runs.
     */
    public static boolean disableAd = false;
}

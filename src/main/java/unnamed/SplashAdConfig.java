package unnamed;

/** Whether this app shows splash ads at all. */
public class SplashAdConfig {
    public static boolean isAdEnabled() {
        // Always true here, so every check of it allows splash ads.
        return true;
    }
}

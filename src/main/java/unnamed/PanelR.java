package unnamed;

/** The launch-screen resources, as the panel code names them. */
public class PanelR {
    /**
     * These alias entries of R, so panel code reads them under these names.
     */
    public static class style {
        public static final int SplashScreen_SplashTheme = R.style.SplashScreen_SplashTheme;
    }

    public static class layout {
        public static final int panel_launch_screen = R.layout.panel_launch_screen;
    }
}

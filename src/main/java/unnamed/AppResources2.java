/*
 * Holds resource ids copied from the app's R class, grouped into nested holders: two camera
 * themes, one view id and one string.
 */
package unnamed;

public class AppResources2 {
    public static class CameraThemeIds {
        public static final int newCameraTheme = R.style.newCameraTheme;
        public static final int oldCameraTheme = R.style.oldCameraTheme;
    }

    public static class ViewIds {
        public static final int toolbar_top_view = R.id.toolbar_top_view;
    }

    public static class StringIds {
        public static final int auto_test_toolbar_navigation = R.string.auto_test_toolbar_navigation;
    }
}

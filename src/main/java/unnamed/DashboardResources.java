/*
 * Re-exports R ids under nested classes named after resource types, so dashboard code reads, for
 * example, DashboardResources.drawable.homepage_dashboard_day where it would otherwise read
 * R.drawable.
 */
package unnamed;

/** The dashboard's resources, as the dashboard code names them. */
public class DashboardResources {
    public static class layout {
        public static final int homepage_layout_dashboard = R.layout.homepage_layout_dashboard;
    }

    public static class id {
        public static final int fl_dashboard = R.id.fl_dashboard;
        public static final int tv_welcom = R.id.tv_welcom;
        public static final int tv_set_home_location = R.id.tv_set_home_location;
        public static final int rv_deviceinfo_dashboard = R.id.rv_deviceinfo_dashboard;
        public static final int rl_recycler = R.id.rl_recycler;
        public static final int iv_day_night = R.id.iv_day_night;
    }

    /**
     * Text for the welcome line and for the prompt shown when the home has no location.
     */
    public static class string {
        public static final int dashboard_welcome_home = R.string.dashboard_welcome_home;
        public static final int dashboard_not_have_location = R.string.dashboard_not_have_location;
    }

    /**
     * The presenter takes the day or night image for the home tip from here.
     */
    public static class drawable {
        public static final int homepage_dashboard_arrow = R.drawable.homepage_dashboard_arrow;
        public static final int homepage_dashboard_day = R.drawable.homepage_dashboard_day;
        public static final int homepage_dashboard_night = R.drawable.homepage_dashboard_night;
    }
}

package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through AppResources4; each area adds the lines it reads. */
public final class AppResources4 {
    public static final class Strings {
        public static final int ty_home_default_home_name = R.string.ty_home_default_home_name;
        public static final int ty_smart_scene_start_succ = R.string.ty_smart_scene_start_succ;
        public static final int ty_scene_recom_not_interest_toast = R.string.ty_scene_recom_not_interest_toast;
    }

    public static final class bool {
    }

    public static final class string {
        public static final int ty_scene_member_back_home = R.string.ty_scene_member_back_home;
    }
}

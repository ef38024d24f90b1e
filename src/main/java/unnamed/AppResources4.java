package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through AppResources4; each area adds the lines it reads. */
public final class AppResources4 {
    public static final class Strings {
    }

    public static final class bool {
    }

    public static final class string {
        public static final int ty_scene_member_back_home = R.string.ty_scene_member_back_home;
    }
}

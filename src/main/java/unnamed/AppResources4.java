/*
 * Each constant copies one id from R, so callers refer to resources through these nested holders.
 * Each holder is grouped by resource kind: strings, one boolean, and a second string holder.
 */
package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through AppResources4; each area adds the lines it reads. */
public final class AppResources4 {
    /**
     * String ids sit in both Strings and string; a caller reaches each id only through the holder
     * that declares it.
     */
    public static final class Strings {
        public static final int ty_home_default_home_name = R.string.ty_home_default_home_name;
        public static final int ty_smart_scene_start_succ = R.string.ty_smart_scene_start_succ;
        public static final int ty_scene_recom_not_interest_toast = R.string.ty_scene_recom_not_interest_toast;
    }

    public static final class bool {
        public static final int is_geofence_support = R.bool.is_geofence_support;
    }

    /**
     * Lower-case holder named like R's own nested class, so references read as
     * AppResources4.string.x.
     */
    public static final class string {
        public static final int ty_confirm = R.string.ty_confirm;
        public static final int ty_smart_scene_device = R.string.ty_smart_scene_device;
        public static final int ty_geofence_title = R.string.ty_geofence_title;
        public static final int timer = R.string.timer;
        public static final int scene_click_execute = R.string.scene_click_execute;
        public static final int scene_action_not_support_this_condition = R.string.scene_action_not_support_this_condition;
        public static final int scene_maunal_execute_not_exsit_with_other = R.string.scene_maunal_execute_not_exsit_with_other;
        public static final int ty_scene_member_back_home = R.string.ty_scene_member_back_home;
    }
}

package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through DeviceResources; each area adds the lines it reads. */
public final class DeviceResources {
    public static final class DeviceStringIds {
        public static final int ty_smart_scene_all_device_offline = R.string.ty_smart_scene_all_device_offline;
        public static final int ty_smart_scene_all_device_abnor = R.string.ty_smart_scene_all_device_abnor;
    }

    /**
     * Each area adds only the lines it reads, so removing one breaks that area's code.
     */
    public static final class StringIds {
        public static final int device_name_is_null = R.string.device_name_is_null;
    }

    public static final class attr {
        /**
         * An attribute id, resolved through the current theme, not a string resource.
         */
        public static final int ap_default_ssid = R.attr.ap_default_ssid;
    }
}

package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through ShareDeviceR; each area adds the lines it reads. */
public final class ShareDeviceR {
    /**
     * Each field repeats the R entry of the same name; a name missing from R stops compilation
     * here.
     */
    public static final class id {
        public static final int viewpager = R.id.viewpager;
        public static final int pager_sliding_tab = R.id.pager_sliding_tab;
        public static final int swipe_container = R.id.swipe_container;
        public static final int list = R.id.list;
        public static final int has_shared = R.id.has_shared;
        public static final int add_button = R.id.add_button;
        public static final int no_shared = R.id.no_shared;
    }

    /**
     * Keep a line while any area's code still reads it, even if this area does not.
     */
    public static final class layout {
        public static final int sharedevice_layout_share_family_dev_list = R.layout.sharedevice_layout_share_family_dev_list;
        public static final int sharedevice_fragment_shared_sent = R.layout.sharedevice_fragment_shared_sent;
    }

    public static final class string {
        public static final int my_smart_home = R.string.my_smart_home;
    }
}

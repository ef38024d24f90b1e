package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through ShareDeviceR; each area adds the lines it reads. */
public final class ShareDeviceR {
    public static final class id {
        public static final int viewpager = R.id.viewpager;
        public static final int pager_sliding_tab = R.id.pager_sliding_tab;
    }

    public static final class layout {
        public static final int sharedevice_layout_share_family_dev_list = R.layout.sharedevice_layout_share_family_dev_list;
    }

    public static final class string {
    }
}

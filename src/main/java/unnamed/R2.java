package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through R2; each area adds the lines it reads. */
public final class R2 {
    public static final class drawable {
    }

    public static final class id {
        public static final int viewpager = R.id.viewpager;
        public static final int ivArrow = R.id.ivArrow;
        public static final int tv = R.id.tv;
    }

    public static final class layout {
        public static final int uipsecs_layout_family_dialog_content_viewpager = R.layout.uipsecs_layout_family_dialog_content_viewpager;
        public static final int uipsecs_layout_family_dialog_footer_bottom = R.layout.uipsecs_layout_family_dialog_footer_bottom;
    }

    public static final class style {
    }
}

/*
 * Maps names to the app's R values in nested drawable, id, layout and style classes, so code
 * written against R2 resolves to this app's resources. Each field copies one R constant. A name
 * read elsewhere but missing here fails compilation.
 */
package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through R2; each area adds the lines it reads. */
public final class R2 {
    public static final class drawable {
        public static final int uispecs_bg_dialog_center = R.drawable.uispecs_bg_dialog_center;
        public static final int uispecs_bg_dialog_no_space = R.drawable.uispecs_bg_dialog_no_space;
    }

    public static final class id {
        public static final int fl_title = R.id.fl_title;
        public static final int fl_content = R.id.fl_content;
        public static final int fl_footer = R.id.fl_footer;
        public static final int viewpager = R.id.viewpager;
        public static final int ivArrow = R.id.ivArrow;
        public static final int tv = R.id.tv;
    }

    public static final class layout {
        public static final int uipsecs_layout_family_dialog = R.layout.uipsecs_layout_family_dialog;
        public static final int uipsecs_layout_family_dialog_content_viewpager = R.layout.uipsecs_layout_family_dialog_content_viewpager;
        public static final int uipsecs_layout_family_dialog_footer_bottom = R.layout.uipsecs_layout_family_dialog_footer_bottom;
    }

    public static final class style {
        public static final int FamilyDialog = R.style.FamilyDialog;
        public static final int dialogBottomAnimation = R.style.dialogBottomAnimation;
        public static final int dialogCenterAnimation = R.style.dialogCenterAnimation;
    }
}

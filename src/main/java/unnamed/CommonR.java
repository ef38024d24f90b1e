package unnamed;

/** Names of the app's resources (unnamed.R) that the code reads through CommonR; each area adds the lines it reads. */
public final class CommonR {
    /**
     * The lower-case class name mirrors R.string, so references read CommonR.string.x.
     */
    public static final class string {
        public static final int ty_sort_fail = R.string.ty_sort_fail;
        public static final int ty_member_not_operate = R.string.ty_member_not_operate;
        public static final int ty_contact_manager = R.string.ty_contact_manager;
        public static final int ty_del_scene_succ = R.string.ty_del_scene_succ;
    }
}

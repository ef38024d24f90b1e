package unnamed;

/** The scene module's resources, as the scene code names them. */
public class SceneR {
    public static class drawable {
        public static final int scene_sort = R.drawable.scene_sort;
    }

    public static class string {
        public static final int scene_ui_sort = R.string.scene_ui_sort;
    }

    public static class layout {
        public static final int scene_list_item_home_popupwindow = R.layout.scene_list_item_home_popupwindow;
    }

    public static class id {
        public static final int tv_func_title = R.id.tv_func_title;
        public static final int iv_func_icon = R.id.iv_func_icon;
    }
}

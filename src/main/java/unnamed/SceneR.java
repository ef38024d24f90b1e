/*
 * Gathers the scene screens' drawable, string, layout, colour and view ids under one class whose
 * nested names copy R's, so scene code reads each id through SceneR. Each field holds the same int
 * as the R field of that name.
 */
package unnamed;

/** The scene module's resources, as the scene code names them. */
public class SceneR {
    public static class drawable {
        public static final int personal_user_icon_default = R.drawable.personal_user_icon_default;
        public static final int scene_sort = R.drawable.scene_sort;
    }

    /**
     * String ids; any name added here must also exist in R.string, or this class does not compile.
     */
    public static class string {
        public static final int ty_automatic = R.string.ty_automatic;
        public static final int scene_ui_one_click_excute = R.string.scene_ui_one_click_excute;
        public static final int got_it = R.string.got_it;
        public static final int auto_test_homepage_family = R.string.auto_test_homepage_family;
        public static final int auto_test_homepage_speech = R.string.auto_test_homepage_speech;
        public static final int scene_ui_sort = R.string.scene_ui_sort;
    }

    public static class layout {
        public static final int scene_fragment_house_scene = R.layout.scene_fragment_house_scene;
        public static final int scene_scene_viewpager = R.layout.scene_scene_viewpager;
        public static final int scene_layout_home_popupwindow = R.layout.scene_layout_home_popupwindow;
        public static final int scene_list_item_home_popupwindow = R.layout.scene_list_item_home_popupwindow;
    }

    public static class color {
        public static final int white = R.color.white;
        public static final int transparent = R.color.transparent;
    }

    /**
     * View ids used by the scene code; like every field here, each must exist in R under the same
     * name.
     */
    public static class id {
        public static final int v_title_down_line = R.id.v_title_down_line;
        public static final int swipe_layout_container = R.id.swipe_layout_container;
        public static final int pb_scene = R.id.pb_scene;
        public static final int iv_setting = R.id.iv_setting;
        public static final int recycler_func = R.id.recycler_func;
        public static final int tv_func_title = R.id.tv_func_title;
        public static final int iv_func_icon = R.id.iv_func_icon;
    }
}

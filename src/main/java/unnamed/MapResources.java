/*
 * Gives the sweeper map code its layout, view and drawable ids under nested classes named layout,
 * id and drawable. Each field holds the same int as the R field of the same name, so renaming or
 * removing a resource means changing the matching line here as well.
 */
package unnamed;

/** The sweeper maps' resources, under the names their code reads. */
public final class MapResources {
    /**
     * Layouts of the laser map, the visual map and the point map.
     */
    public static final class layout {
        public static final int panel_layout_laser_map = R.layout.panel_layout_laser_map;
        public static final int panel_layout_visual_map = R.layout.panel_layout_visual_map;
        public static final int panel_rl_point_map = R.layout.panel_rl_point_map;
    }

    /**
     * View ids inside the map layouts; the laser and visual maps each have a scale layout, a
     * virtual wall layer and an appoint image.
     */
    public static final class id {
        public static final int panel_laser_map_scale_layout = R.id.panel_laser_map_scale_layout;
        public static final int sticker_layout = R.id.sticker_layout;
        public static final int panel_laser_virtual_wall_layer = R.id.panel_laser_virtual_wall_layer;
        public static final int panel_laser_appoint_iv = R.id.panel_laser_appoint_iv;
        public static final int panel_laser_virtual_map_layer = R.id.panel_laser_virtual_map_layer;
        public static final int panel_visual_sticker_layer = R.id.panel_visual_sticker_layer;
        public static final int panel_visual_map_view = R.id.panel_visual_map_view;
        public static final int panel_visual_map_scale_layout = R.id.panel_visual_map_scale_layout;
        public static final int panel_visual_virtual_wall_layer = R.id.panel_visual_virtual_wall_layer;
        public static final int panel_visual_appoint_iv = R.id.panel_visual_appoint_iv;
        public static final int iv_point_map = R.id.iv_point_map;
    }

    /**
     * Icons drawn on the maps.
     */
    public static final class drawable {
        public static final int panel_current = R.drawable.panel_current;
        public static final int panel_pile = R.drawable.panel_pile;
        public static final int panel_appoint = R.drawable.panel_appoint;
        public static final int panel_init_icon = R.drawable.panel_init_icon;
    }
}

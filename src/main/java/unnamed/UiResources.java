/*
 * Gives the uispecs family dialog pages their resource ids under the names their code reads. Each
 * constant copies a value from the app's R, so renaming or removing a resource there breaks the
 * build here. The nested classes group the ids by resource kind: layouts, view ids, colours,
 * drawables and strings.
 */
package unnamed;

/** The uispecs family dialog pages' resources, under the names their code reads. */
public final class UiResources {
    /**
     * Content layouts of the family dialog, one for each kind of dialog body: palette, single
     * choice, list, number picker, percent progress, centred list, seekbar and switch.
     */
    public static final class LayoutIds {
        public static final int uipsecs_item_family_dialog_content_palette = R.layout.uipsecs_item_family_dialog_content_palette;
        public static final int uipsecs_item_family_dialog_content_single_choice = R.layout.uipsecs_item_family_dialog_content_single_choice;
        public static final int uipsecs_layout_family_dialog_content_list = R.layout.uipsecs_layout_family_dialog_content_list;
        public static final int uipsecs_layout_family_dialog_content_numberpicker = R.layout.uipsecs_layout_family_dialog_content_numberpicker;
        public static final int uipsecs_layout_family_dialog_content_percent_progress = R.layout.uipsecs_layout_family_dialog_content_percent_progress;
        public static final int uipsecs_layout_family_dialog_content_rv_center = R.layout.uipsecs_layout_family_dialog_content_rv_center;
        public static final int uipsecs_layout_family_dialog_content_seekbar = R.layout.uipsecs_layout_family_dialog_content_seekbar;
        public static final int uipsecs_layout_family_dialog_content_switch = R.layout.uipsecs_layout_family_dialog_content_switch;
    }

    /**
     * View ids that the dialog code finds inside the layouts above; several of them come in
     * matched groups.
     */
    public static final class IdRes2 {
        public static final int checkbox = R.id.checkbox;
        public static final int iv_add = R.id.iv_add;
        public static final int iv_delete = R.id.iv_delete;
        public static final int iv_fill = R.id.iv_fill;
        public static final int iv_stroke = R.id.iv_stroke;
        public static final int iv_switch = R.id.iv_switch;
        public static final int ll_countdown = R.id.ll_countdown;
        public static final int ll_numberpicker = R.id.ll_numberpicker;
        public static final int ll_switch = R.id.ll_switch;
        public static final int mh_1 = R.id.mh_1;
        public static final int mh_2 = R.id.mh_2;
        /**
         * The hour, minute and second pickers belong together with tvHour, tvMinute, tvSecond,
         * unit_hour, unit_minute, unit_second and the rl_ hour, minute and second ids, one group
         * for each time unit.
         */
        public static final int np_hour = R.id.np_hour;
        public static final int np_minute = R.id.np_minute;
        public static final int np_second = R.id.np_second;
        public static final int rl = R.id.rl;
        public static final int rl_brightness = R.id.rl_brightness;
        public static final int rl_color = R.id.rl_color;
        public static final int rl_hour = R.id.rl_hour;
        public static final int rl_minute = R.id.rl_minute;
        public static final int rl_saturation = R.id.rl_saturation;
        public static final int rl_second = R.id.rl_second;
        public static final int rl_temp = R.id.rl_temp;
        public static final int rv = R.id.rv;
        public static final int rv_text = R.id.rv_text;
        /**
         * The four seek bars match the rl_ ids of the same suffix: brightness, color, saturation
         * and temp.
         */
        public static final int seek_brightness = R.id.seek_brightness;
        public static final int seek_color = R.id.seek_color;
        public static final int seek_saturation = R.id.seek_saturation;
        public static final int seek_temp = R.id.seek_temp;
        public static final int seekbar = R.id.seekbar;
        public static final int tv = R.id.tv;
        public static final int tvHour = R.id.tvHour;
        public static final int tvMinute = R.id.tvMinute;
        public static final int tvSecond = R.id.tvSecond;
        public static final int tvStart = R.id.tvStart;
        public static final int tv_left = R.id.tv_left;
        public static final int tv_right = R.id.tv_right;
        public static final int tv_status = R.id.tv_status;
        public static final int unit_hour = R.id.unit_hour;
        public static final int unit_minute = R.id.unit_minute;
        public static final int unit_second = R.id.unit_second;
    }

    /**
     * Text colours for the title, the second title, descriptions and disabled text, plus white.
     */
    public static final class ColorIds {
        public static final int uispecs_text_color_desc = R.color.uispecs_text_color_desc;
        public static final int uispecs_text_color_disabled = R.color.uispecs_text_color_disabled;
        public static final int uispecs_text_color_title = R.color.uispecs_text_color_title;
        public static final int uispecs_text_color_title_second = R.color.uispecs_text_color_title_second;
        public static final int white = R.color.white;
    }

    /**
     * The start and cancel selectors of the countdown button, and the images of the switch's open
     * and closed states.
     */
    public static final class DrawableIds {
        public static final int uispecs_selector_countdown_cancel = R.drawable.uispecs_selector_countdown_cancel;
        public static final int uispecs_selector_countdown_start = R.drawable.uispecs_selector_countdown_start;
        public static final int uispecs_switch_close = R.drawable.uispecs_switch_close;
        public static final int uispecs_switch_open = R.drawable.uispecs_switch_open;
    }

    /**
     * Labels of the countdown start button and of cancel.
     */
    public static final class StringIds {
        public static final int ty_countdown_start = R.string.ty_countdown_start;
        public static final int ty_cancel = R.string.ty_cancel;
    }
}

/*
 * Gathers aliases for resource ids from unnamed.R, grouped into nested classes by resource kind,
 * so callers can write AppResources.layout.x instead of R.layout.x. Each field holds the value of
 * the R field with the same name, so a field compiles only while that resource exists. LayoutIds
 * and StringIds repeat some names that also appear in layout and string, and each such pair holds
 * the same id.
 */
package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through AppResources; each area adds the lines it reads. */
public final class AppResources {
    /**
     * Layout ids for inflating views or setting content; nothing in this class inflates them
     * itself.
     */
    public static final class LayoutIds {
        public static final int config_item_device_config_help = R.layout.config_item_device_config_help;
        public static final int config_failure_icon_layout = R.layout.config_failure_icon_layout;
    }

    /**
     * String resource ids. The fields hold ids, not text, so they must go through
     * Context.getString or a view's setText(int) to become words.
     */
    public static final class StringIds {
        public static final int loading = R.string.loading;
        public static final int ty_simple_confirm_title = R.string.ty_simple_confirm_title;
        public static final int ty_add_stop = R.string.ty_add_stop;
        /**
         * ty_confirm, ty_cancel and cancel are three separate resource ids; which one a screen
         * shows is that screen's choice.
         */
        public static final int ty_confirm = R.string.ty_confirm;
        public static final int cancel = R.string.cancel;
        public static final int rename = R.string.rename;
        public static final int ty_cancel = R.string.ty_cancel;
        public static final int save = R.string.save;
        public static final int fail = R.string.fail;
        public static final int success = R.string.success;
        public static final int ty_ez_status_failed = R.string.ty_ez_status_failed;
        public static final int ty_ez_status_failed_know = R.string.ty_ez_status_failed_know;
        public static final int ty_config_dev_fialed_count = R.string.ty_config_dev_fialed_count;
        public static final int ty_config_id_not_found = R.string.ty_config_id_not_found;
        public static final int ty_ez_help = R.string.ty_ez_help;
    }

    /**
     * Theme attribute ids, not values. Reading one needs the current theme, for example through
     * Theme.resolveAttribute or obtainStyledAttributes, and yields whatever the active theme
     * assigns.
     */
    public static final class attr {
        public static final int ap_default_ssid = R.attr.ap_default_ssid;
        /**
         * Distinct from color.primary_button_bg_color: this attribute id is resolved through the
         * theme, while the color id names one fixed color resource.
         */
        public static final int primary_button_bg_color = R.attr.primary_button_bg_color;
    }

    /**
     * Color resource ids to be read through getColor on a Context or ContextCompat; each field
     * holds the id, not the color value.
     */
    public static final class color {
        public static final int primary_button_bg_color = R.color.primary_button_bg_color;
        public static final int white = R.color.white;
        public static final int config_22242C = R.color.config_22242C;
        public static final int config_F7F7F7 = R.color.config_F7F7F7;
        public static final int color_3b3b3b = R.color.color_3b3b3b;
        public static final int color_dfdfdf = R.color.color_dfdfdf;
    }

    /**
     * Drawable ids for setImageResource or getDrawable. Pairs such as the password off/on and
     * normal/selected images are separate ids, and choosing between them is up to the caller.
     */
    public static final class drawable {
        public static final int config_password_off = R.drawable.config_password_off;
        public static final int config_password_on = R.drawable.config_password_on;
        public static final int bluetooth_device_icon = R.drawable.bluetooth_device_icon;
        public static final int config_bitmap = R.drawable.config_bitmap;
        public static final int config_item_recycle_line = R.drawable.config_item_recycle_line;
        public static final int config_ty_password_normal = R.drawable.config_ty_password_normal;
        public static final int config_ty_password_selected = R.drawable.config_ty_password_selected;
        public static final int config_add_device_ok_tip = R.drawable.config_add_device_ok_tip;
    }

    /**
     * View ids for findViewById. An id finds a view only inside a layout that declares it, and the
     * same id may be declared in several layouts. A lookup in a layout that lacks the id returns
     * null.
     */
    public static final class id {
        public static final int ec_wifi_switch = R.id.ec_wifi_switch;
        public static final int et_wifi_name = R.id.et_wifi_name;
        public static final int et_wifi_pwd = R.id.et_wifi_pwd;
        public static final int iv_password = R.id.iv_password;
        public static final int iv_show_hide = R.id.iv_show_hide;
        public static final int ll_only_support_2_4G_tip = R.id.ll_only_support_2_4G_tip;
        public static final int rl_5g_tip_container = R.id.rl_5g_tip_container;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int config_left_item_rel = R.id.config_left_item_rel;
        public static final int config_left_item_img = R.id.config_left_item_img;
        public static final int config_left_item_tv = R.id.config_left_item_tv;
        public static final int config_type_name_text = R.id.config_type_name_text;
        public static final int config_right_item_img = R.id.config_right_item_img;
        public static final int config_right_item_tv = R.id.config_right_item_tv;
        public static final int config_right_item_category = R.id.config_right_item_category;
        public static final int ivIcon = R.id.ivIcon;
        public static final int tvDesc = R.id.tvDesc;
        public static final int config_scan_img = R.id.config_scan_img;
        public static final int config_scan_name = R.id.config_scan_name;
        public static final int rl_container = R.id.rl_container;
        public static final int btn_next = R.id.btn_next;
        public static final int rv_ap_ssid = R.id.rv_ap_ssid;
        public static final int rv_config_model = R.id.rv_config_model;
        public static final int tv_double_confirm = R.id.tv_double_confirm;
        public static final int tv_next = R.id.tv_next;
        public static final int txt_help = R.id.txt_help;
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int iv_qrcode = R.id.iv_qrcode;
        public static final int circleView = R.id.circleView;
        public static final int config_close = R.id.config_close;
        public static final int tv_dev_find = R.id.tv_dev_find;
        public static final int tv_bind_success = R.id.tv_bind_success;
        public static final int tv_device_init = R.id.tv_device_init;
    }

    /**
     * Layout ids for LayoutInflater.inflate or setContentView.
     */
    public static final class layout {
        public static final int config_fragment_scan_config_wifi_choose = R.layout.config_fragment_scan_config_wifi_choose;
        public static final int config_item_hand_left = R.layout.config_item_hand_left;
        public static final int config_hand_right = R.layout.config_hand_right;
        public static final int config_item_hand_right = R.layout.config_item_hand_right;
        /**
         * Same id as LayoutIds.config_failure_icon_layout.
         */
        public static final int config_failure_icon_layout = R.layout.config_failure_icon_layout;
        public static final int fragment_free_scan_device_bind = R.layout.fragment_free_scan_device_bind;
        /**
         * AddChildDevActivity reads R.layout.config_activity_device_config_help directly; this
         * alias holds the same id.
         */
        public static final int config_activity_device_config_help = R.layout.config_activity_device_config_help;
        public static final int config_activity_sub_device_config_search = R.layout.config_activity_sub_device_config_search;
        public static final int config_item_free_device = R.layout.config_item_free_device;
        public static final int config_activity_other_model = R.layout.config_activity_other_model;
        public static final int config_activity_qrconnect_help = R.layout.config_activity_qrconnect_help;
        public static final int config_failure_tips_layout = R.layout.config_failure_tips_layout;
        public static final int config_fragment_ap_wifi_tip = R.layout.config_fragment_ap_wifi_tip;
        public static final int config_item_wifi_list_layout2 = R.layout.config_item_wifi_list_layout2;
        public static final int config_fragment_qrcode_camera_layout = R.layout.config_fragment_qrcode_camera_layout;
        public static final int config_fragment_bind_device = R.layout.config_fragment_bind_device;
    }

    /**
     * A second group of string ids beside StringIds. Names that appear in both groups resolve to
     * one resource.
     */
    public static final class string {
        public static final int auto_test_catalog_mode1_list = R.string.auto_test_catalog_mode1_list;
        public static final int auto_test_catalog_mode2_list = R.string.auto_test_catalog_mode2_list;
        public static final int ty_add_device_config_bluetooth = R.string.ty_add_device_config_bluetooth;
        public static final int zigbee_dev = R.string.zigbee_dev;
        /**
         * Same id as StringIds.ty_ez_help.
         */
        public static final int ty_ez_help = R.string.ty_ez_help;
        public static final int ty_connect = R.string.ty_connect;
        public static final int auto_test_zigbee_gateway_add = R.string.auto_test_zigbee_gateway_add;
        public static final int auto_test_connection_in_progress = R.string.auto_test_connection_in_progress;
        public static final int ty_config_dev_pwd_length_too_long = R.string.ty_config_dev_pwd_length_too_long;
        public static final int config_sub_device_help_list_title = R.string.config_sub_device_help_list_title;
        public static final int config_sub_device_search_config_title = R.string.config_sub_device_search_config_title;
        public static final int config_nearby_add_device_title = R.string.config_nearby_add_device_title;
        public static final int smart_gateway = R.string.smart_gateway;
        public static final int config_sub_device_search_config_success_tip = R.string.config_sub_device_search_config_success_tip;
        public static final int config_failure_title = R.string.config_failure_title;
        public static final int config_failure_try_again = R.string.config_failure_try_again;
        public static final int config_reconnect = R.string.config_reconnect;
        public static final int ipc_connect_methods_list = R.string.ipc_connect_methods_list;
        public static final int ty_config_dev_pwd_length_over_access = R.string.ty_config_dev_pwd_length_over_access;
        /**
         * Same id as StringIds.ty_ez_status_failed_know.
         */
        public static final int ty_ez_status_failed_know = R.string.ty_ez_status_failed_know;
        /**
         * Same id as StringIds.ty_simple_confirm_title.
         */
        public static final int ty_simple_confirm_title = R.string.ty_simple_confirm_title;
        public static final int wifi_info_long_content = R.string.wifi_info_long_content;
        public static final int wifi_info_long_title = R.string.wifi_info_long_title;
    }
}

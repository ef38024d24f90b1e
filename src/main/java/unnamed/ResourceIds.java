/*
 * Holds integer Android resource ids as static fields in two nested classes. StringIds lists ids
 * as fixed literals: most are compile-time constants, and three are assigned in a static block.
 * StringResources copies its values from R.string when it initializes. PushChannelChecker passes
 * xg_access_id, vivo_app_id and oppo_app_id to Context.getString to test whether those provider
 * ids are configured.
 */
package unnamed;

public final class ResourceIds {

    /**
     * String ids.
     */
    public final static class StringIds {

        /**
         * Literal ids do not follow the generated R class; if the resource table is rebuilt with
         * different numbering, each literal must be updated by hand, or getString will resolve
         * another string or throw Resources.NotFoundException.
         */
        public static final int app_name = 2131755164;

        public static final int huawei_app_id = 2131756076;

        public static final int meizu_app_id = 2131756735;

        public static final int meizu_app_key = 2131756736;

        public static final int mi_app_id = 2131756795;

        public static final int mi_app_key = 2131756796;

        /**
         * Blank final, assigned once in the static block below, so it is not a compile-time
         * constant: readers load the field at run time, instead of having the number copied into
         * their own code as happens with the literal fields.
         */
        public static final int oppo_app_id;

        /**
         * Unlike oppo_app_id, this field is a compile-time constant, so its value is inlined into
         * any class that reads it, and changing it means recompiling those classes.
         */
        public static final int oppo_app_key = 2131756878;

        public static final int oppo_app_secret = 2131756879;

        /**
         * Same blank-final pattern as oppo_app_id; read by PushChannelChecker.isVivoKeyEmpty.
         */
        public static final int vivo_app_id;

        public static final int vivo_app_key = 2131758138;

        /**
         * Same blank-final pattern; read by PushChannelChecker.isXgKeyEmpty.
         */
        public static final int xg_access_id;

        public static final int xg_access_key = 2131758195;

        public static final int abc_action_bar_home_description = 2131755031;

        public static final int abc_action_bar_up_description = 2131755032;

        public static final int abc_action_menu_overflow_description = 2131755033;

        public static final int abc_action_mode_done = 2131755034;

        public static final int abc_activity_chooser_view_see_all = 2131755035;

        public static final int abc_activitychooserview_choose_application = 2131755036;

        public static final int abc_capital_off = 2131755037;

        public static final int abc_capital_on = 2131755038;

        public static final int abc_font_family_body_1_material = 2131755039;

        public static final int abc_font_family_body_2_material = 2131755040;

        public static final int abc_font_family_button_material = 2131755041;

        public static final int abc_font_family_caption_material = 2131755042;

        public static final int abc_font_family_display_1_material = 2131755043;

        public static final int abc_font_family_display_2_material = 2131755044;

        public static final int abc_font_family_display_3_material = 2131755045;

        public static final int abc_font_family_display_4_material = 2131755046;

        public static final int abc_font_family_headline_material = 2131755047;

        public static final int abc_font_family_menu_material = 2131755048;

        public static final int abc_font_family_subhead_material = 2131755049;

        public static final int abc_font_family_title_material = 2131755050;

        public static final int abc_menu_alt_shortcut_label = 2131755051;

        public static final int abc_menu_ctrl_shortcut_label = 2131755052;

        public static final int abc_menu_delete_shortcut_label = 2131755053;

        public static final int abc_menu_enter_shortcut_label = 2131755054;

        public static final int abc_menu_function_shortcut_label = 2131755055;

        public static final int abc_menu_meta_shortcut_label = 2131755056;

        public static final int abc_menu_shift_shortcut_label = 2131755057;

        public static final int abc_menu_space_shortcut_label = 2131755058;

        public static final int abc_menu_sym_shortcut_label = 2131755059;

        public static final int abc_prepend_shortcut_label = 2131755060;

        public static final int abc_search_hint = 2131755061;

        public static final int abc_searchview_description_clear = 2131755062;

        public static final int abc_searchview_description_query = 2131755063;

        public static final int abc_searchview_description_search = 2131755064;

        public static final int abc_searchview_description_submit = 2131755065;

        public static final int abc_searchview_description_voice = 2131755066;

        public static final int abc_shareactionprovider_share_with = 2131755067;

        public static final int abc_shareactionprovider_share_with_application = 2131755068;

        public static final int abc_toolbar_collapse_description = 2131755069;

        public static final int search_menu_title = 2131757236;

        public static final int status_bar_notification_info_overflow = 2131757310;

        static {
            oppo_app_id = 2131756877;
            vivo_app_id = 2131758137;
            xg_access_id = 2131758194;
        }
    }

    /**
     * String resources read by name.
     */
    public final static class StringResources {
        /**
         * Copied from R.string when this class initializes, so these ids track the generated
         * resources instead of being hard-coded.
         */
        public static final int virtual_dev_id = R.string.virtual_dev_id;
        public static final int ty_wifi_strength = R.string.ty_wifi_strength;
        public static final int ty_ip_addr = R.string.ty_ip_addr;
        public static final int ty_mac_addr = R.string.ty_mac_addr;
        public static final int ty_panel_device_tz = R.string.ty_panel_device_tz;
        public static final int devicelist_offline_remind = R.string.devicelist_offline_remind;
        public static final int ty_mesh_ble_status_local_online = R.string.ty_mesh_ble_status_local_online;
        public static final int ty_mesh_ble_status_cloud_online = R.string.ty_mesh_ble_status_cloud_online;
        public static final int ty_device_detail_mesh_online = R.string.ty_device_detail_mesh_online;
        public static final int wifi_signal_strength = R.string.wifi_signal_strength;
        public static final int ty_device_network_detect_pre_1 = R.string.ty_device_network_detect_pre_1;
        public static final int ty_device_network_detect_pre_2 = R.string.ty_device_network_detect_pre_2;
        public static final int ty_device_network_detect_pre_3 = R.string.ty_device_network_detect_pre_3;
    }
}

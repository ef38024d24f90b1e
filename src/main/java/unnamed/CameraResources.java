/*
 * Holds copies of the R resource ids the camera dialogs use, grouped by kind into nested classes
 * for layouts, view ids and strings, so dialog code reads them through CameraResources. Each
 * constant is a static final int set from the matching R field when the class initializes, so it
 * holds the same id and works wherever an int resource id is taken.
 */
package unnamed;

/** The camera panel's resources as the camera dialogs name them. */
public class CameraResources {

    /**
     * Layout ids, passed to inflation calls.
     */
    public static class LayoutRes {
        public static final int camera_fragment_collection_edit = R.layout.camera_fragment_collection_edit;
    }

    /**
     * View ids inside that layout, looked up with findViewById.
     */
    public static class IdRes2 {
        /**
         * collection_ll and collection_rv are two separate ids, so each lookup finds only the view
         * carrying that id.
         */
        public static final int collection_ll = R.id.collection_ll;
        public static final int collection_rv = R.id.collection_rv;
    }

    /**
     * String ids for getString and dialog setup; each constant simply mirrors the R string of the
     * same name.
     */
    public static class StringRes {
        public static final int ipc_memory_point_name_update = R.string.ipc_memory_point_name_update;
        /**
         * ty_cancel and cancel, like ty_confirm and Confirm, are distinct resource ids, so a
         * caller gets whichever one is named here.
         */
        public static final int ty_cancel = R.string.ty_cancel;
        public static final int ty_confirm = R.string.ty_confirm;
        /**
         * Name check texts come as two separate entries, one for the length limit and one for an
         * empty name.
         */
        public static final int ipc_memory_point_name_length_limit = R.string.ipc_memory_point_name_length_limit;
        public static final int ipc_memory_point_name_is_null = R.string.ipc_memory_point_name_is_null;
        public static final int loading = R.string.loading;
        /**
         * Memory-point error texts sit together here; the stream, playback and SD-card texts
         * follow.
         */
        public static final int ipc_errmsg_del_memory_point_num_limit = R.string.ipc_errmsg_del_memory_point_num_limit;
        public static final int ipc_errmasg_add_memory_point_cruise = R.string.ipc_errmasg_add_memory_point_cruise;
        public static final int ipc_errmsg_add_memory_point_max = R.string.ipc_errmsg_add_memory_point_max;
        public static final int Confirm = R.string.Confirm;
        public static final int cancel = R.string.cancel;
        public static final int fail = R.string.fail;
        public static final int ipc_errmsg_awaken_without_permission = R.string.ipc_errmsg_awaken_without_permission;
        public static final int ipc_errmsg_device_sleep_tip = R.string.ipc_errmsg_device_sleep_tip;
        public static final int ipc_errmsg_record_failed = R.string.ipc_errmsg_record_failed;
        public static final int ipc_errmsg_stream_connect = R.string.ipc_errmsg_stream_connect;
        public static final int ipc_errmsg_stream_connectfail = R.string.ipc_errmsg_stream_connectfail;
        public static final int ipc_panel_monitor_retry = R.string.ipc_panel_monitor_retry;
        public static final int ipc_panel_open_camera = R.string.ipc_panel_open_camera;
        public static final int ipc_playback_no_records_today = R.string.ipc_playback_no_records_today;
        public static final int ipc_screenshot_saved_tips_android = R.string.ipc_screenshot_saved_tips_android;
        public static final int ipc_status_awake = R.string.ipc_status_awake;
        public static final int ipc_status_nosdcard = R.string.ipc_status_nosdcard;
        public static final int ipc_status_sdcard_format = R.string.ipc_status_sdcard_format;
        public static final int ipc_status_stream = R.string.ipc_status_stream;
        public static final int ipc_status_stream_failed = R.string.ipc_status_stream_failed;
        public static final int ipc_video_end = R.string.ipc_video_end;
        public static final int ipc_video_saved_tips_android = R.string.ipc_video_saved_tips_android;
        public static final int point_out = R.string.point_out;
        public static final int pps_format_succeed = R.string.pps_format_succeed;
        public static final int pps_formate_sd = R.string.pps_formate_sd;
        public static final int pps_open_storage = R.string.pps_open_storage;
        public static final int pps_video_shift_tip = R.string.pps_video_shift_tip;
    }
}

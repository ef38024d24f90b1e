package unnamed;

/** The camera panel's resources as the camera dialogs name them. */
public class CameraResources {

    public static class LayoutRes {
        public static final int camera_fragment_collection_edit = R.layout.camera_fragment_collection_edit;
    }

    public static class IdRes2 {
        public static final int collection_ll = R.id.collection_ll;
        public static final int collection_rv = R.id.collection_rv;
    }

    public static class StringRes {
        public static final int ipc_memory_point_name_update = R.string.ipc_memory_point_name_update;
        public static final int ty_cancel = R.string.ty_cancel;
        public static final int ty_confirm = R.string.ty_confirm;
        public static final int ipc_memory_point_name_length_limit = R.string.ipc_memory_point_name_length_limit;
        public static final int ipc_memory_point_name_is_null = R.string.ipc_memory_point_name_is_null;
        public static final int loading = R.string.loading;
        public static final int ipc_errmsg_del_memory_point_num_limit = R.string.ipc_errmsg_del_memory_point_num_limit;
        public static final int ipc_errmasg_add_memory_point_cruise = R.string.ipc_errmasg_add_memory_point_cruise;
        public static final int ipc_errmsg_add_memory_point_max = R.string.ipc_errmsg_add_memory_point_max;
    }
}

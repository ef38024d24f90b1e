package unnamed;

/** Names of the app's resources (unnamed.R) that several areas' code reads through AppResources; each area adds the lines it reads. */
public final class AppResources {
    public static final class LayoutIds {
        public static final int config_failure_icon_layout = R.layout.config_failure_icon_layout;
    }

    public static final class StringIds {
        public static final int ty_simple_confirm_title = R.string.ty_simple_confirm_title;
        public static final int ty_add_stop = R.string.ty_add_stop;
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

    public static final class attr {
        public static final int primary_button_bg_color = R.attr.primary_button_bg_color;
    }

    public static final class color {
        public static final int color_3b3b3b = R.color.color_3b3b3b;
        public static final int color_dfdfdf = R.color.color_dfdfdf;
    }

    public static final class drawable {
        public static final int config_add_device_ok_tip = R.drawable.config_add_device_ok_tip;
    }

    public static final class id {
        public static final int txt_help = R.id.txt_help;
        public static final int btn_confirm = R.id.btn_confirm;
        public static final int iv_qrcode = R.id.iv_qrcode;
        public static final int circleView = R.id.circleView;
        public static final int tv_dev_find = R.id.tv_dev_find;
        public static final int tv_bind_success = R.id.tv_bind_success;
        public static final int tv_device_init = R.id.tv_device_init;
    }

    public static final class layout {
        public static final int config_fragment_qrcode_camera_layout = R.layout.config_fragment_qrcode_camera_layout;
        public static final int config_fragment_bind_device = R.layout.config_fragment_bind_device;
    }

    public static final class string {
    }
}

/*
 * Re-exposes the face screens' Android resource ids under grouped nested classes, one constant per
 * resource, each set to the R field of the same name. FaceResourceIds.X gives exactly the id R
 * would give, so renaming or removing a resource means changing the matching field here too, or
 * the build fails.
 */
package unnamed;

/**
 * Has no state or behaviour, only nested holders of int ids. The nested class a constant sits in
 * mostly tells which R type it comes from; DialogLayoutRes is the exception.
 */
public class FaceResourceIds {
    /**
     * Layout ids from R.layout. dialog_action_sheet here is a layout and a different int from the
     * view id of the same name in IdRes2.
     */
    public static class LayoutRes {
        public static final int camera_activity_delete_or_merge_face = R.layout.camera_activity_delete_or_merge_face;
        public static final int camera_activity_face_detail = R.layout.camera_activity_face_detail;
        public static final int camera_activity_face_detail_record_item = R.layout.camera_activity_face_detail_record_item;
        public static final int camera_activity_face_detect_record = R.layout.camera_activity_face_detect_record;
        public static final int camera_activity_face_detect_record_item = R.layout.camera_activity_face_detect_record_item;
        public static final int camera_dialog_merge_success = R.layout.camera_dialog_merge_success;
        public static final int camera_dialog_sure_delete_face = R.layout.camera_dialog_sure_delete_face;
        public static final int camera_fragment_face_list = R.layout.camera_fragment_face_list;
        public static final int dialog_action_sheet = R.layout.dialog_action_sheet;
    }

    /**
     * Despite its name, this holder's only field comes from R.style, not R.layout. It is a style
     * id, to be used where a style is expected and never inflated as a layout.
     */
    public static class DialogLayoutRes {
        public static final int face_delete_affirm_dialog = R.style.face_delete_affirm_dialog;
    }

    /**
     * View ids from R.id, for findViewById. The name dialog_action_sheet also appears in
     * LayoutRes, where it is a different resource type and a different int.
     */
    public static class IdRes2 {
        public static final int bt_delete_or_merge = R.id.bt_delete_or_merge;
        public static final int btn_delete = R.id.btn_delete;
        public static final int date_txt = R.id.date_txt;
        public static final int dialog_action_sheet = R.id.dialog_action_sheet;
        public static final int dialog_action_sheet_cancel = R.id.dialog_action_sheet_cancel;
        public static final int divide = R.id.divide;
        public static final int empty_tv = R.id.empty_tv;
        public static final int face_recognition_record_address_txt = R.id.face_recognition_record_address_txt;
        public static final int face_recognition_record_describe_txt = R.id.face_recognition_record_describe_txt;
        public static final int face_recognition_record_img = R.id.face_recognition_record_img;
        public static final int face_recognition_record_name_txt = R.id.face_recognition_record_name_txt;
        public static final int face_recognition_record_time_txt = R.id.face_recognition_record_time_txt;
        public static final int record_rv = R.id.record_rv;
        public static final int rv_face_detect_list = R.id.rv_face_detect_list;
        public static final int rv_face_to_delete_list = R.id.rv_face_to_delete_list;
        public static final int select_img = R.id.select_img;
        public static final int sv_face_member = R.id.sv_face_member;
        public static final int tv_camera_affirm_delete = R.id.tv_camera_affirm_delete;
        public static final int tv_camera_conceal_delete_warning = R.id.tv_camera_conceal_delete_warning;
        public static final int tv_default_title = R.id.tv_default_title;
        public static final int tv_edit_face = R.id.tv_edit_face;
        public static final int tv_edit_face_cancel = R.id.tv_edit_face_cancel;
        public static final int tv_edit_face_select_all = R.id.tv_edit_face_select_all;
        public static final int tv_member_name = R.id.tv_member_name;
        public static final int tv_tip_merge_or_delete = R.id.tv_tip_merge_or_delete;
        public static final int tv_toolbar_title = R.id.tv_toolbar_title;
    }

    /**
     * String ids from R.string. They are ints until resolved through Context.getString, so turning
     * one straight into text gives the number, not the words.
     */
    public static class StringRes {
        public static final int confirm_delete = R.string.confirm_delete;
        public static final int edit = R.string.edit;
        public static final int ipc_ai_fr_list_empty = R.string.ipc_ai_fr_list_empty;
        public static final int ipc_ai_fr_list_person_delete = R.string.ipc_ai_fr_list_person_delete;
        public static final int ipc_ai_fr_list_person_delete_confirm = R.string.ipc_ai_fr_list_person_delete_confirm;
        public static final int ipc_ai_fr_list_person_delete_warn = R.string.ipc_ai_fr_list_person_delete_warn;
        public static final int ipc_ai_fr_list_person_merge = R.string.ipc_ai_fr_list_person_merge;
        public static final int ipc_ai_fr_list_person_merge_done = R.string.ipc_ai_fr_list_person_merge_done;
        public static final int ipc_ai_fr_list_person_merge_tips = R.string.ipc_ai_fr_list_person_merge_tips;
        public static final int ipc_ai_fr_list_person_more_delete_tips = R.string.ipc_ai_fr_list_person_more_delete_tips;
        public static final int ipc_ai_fr_list_person_name = R.string.ipc_ai_fr_list_person_name;
        public static final int ipc_ai_fr_list_person_toptitle = R.string.ipc_ai_fr_list_person_toptitle;
        public static final int ipc_ai_fr_list_person_unnamed = R.string.ipc_ai_fr_list_person_unnamed;
        public static final int ipc_ai_fr_record_list_action = R.string.ipc_ai_fr_record_list_action;
        public static final int ipc_ai_fr_record_list_title = R.string.ipc_ai_fr_record_list_title;
        public static final int save = R.string.save;
        public static final int ty_cancel = R.string.ty_cancel;
        public static final int ty_ez_deselect = R.string.ty_ez_deselect;
        public static final int ty_ez_select_all = R.string.ty_ez_select_all;
    }

    /**
     * A second holder of R.string ids, kept apart from StringRes. FaceRecordPresenter reads
     * network_error from here for its fixed error text.
     */
    public static class Strings {
        public static final int network_error = R.string.network_error;
        public static final int voice_nonetwork = R.string.voice_nonetwork;
    }

    /**
     * Drawable ids from R.drawable. Drawables below holds more ids of the same type; the split is
     * by holder only, and a value is the same whichever holder names it.
     */
    public static class DrawableRes {
        public static final int camera_face_recognition_menu_more = R.drawable.camera_face_recognition_menu_more;
    }

    public static class Drawables {
        public static final int camera_face_button_unselected_bg = R.drawable.camera_face_button_unselected_bg;
        public static final int camera_face_recognition_delete_shape = R.drawable.camera_face_recognition_delete_shape;
        public static final int camera_face_recognition_delete_unsel_shape = R.drawable.camera_face_recognition_delete_unsel_shape;
        public static final int camera_face_recognition_merge_shape = R.drawable.camera_face_recognition_merge_shape;
    }

    /**
     * Style ids from R.style, of the same resource type as the one in DialogLayoutRes.
     */
    public static class StyleRes {
        public static final int Theme_BottomDialog = R.style.Theme_BottomDialog;
        public static final int face_detect_dialog = R.style.face_detect_dialog;
    }

    /**
     * A single color id from R.color. It is a resource id, not a color value, until resolved
     * through the context's resources.
     */
    public static class Colors {
        public static final int face_TC1 = R.color.face_TC1;
    }
}

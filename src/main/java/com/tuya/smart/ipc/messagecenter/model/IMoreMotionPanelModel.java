package com.tuya.smart.ipc.messagecenter.model;

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/** A camera's alarm messages by day and category, with a selection to delete. */
public interface IMoreMotionPanelModel {

    enum EditMode {
        /**
         * Only UN_EDIT has state 0; callers treat any state above 0 as editing, so a new mode
         * needs a nonzero state to count as editing.
         */
        UN_EDIT(0), EDIT(1), SELECT_ALL(2), SELECT_NONE(3);

        private final int state;

        EditMode(int state) {
            this.state = state;
        }

        /** 0 when not editing. */
        public int getState() {
            return state;
        }
    }

    /** Loads the next page of messages between two times, seconds (2081). */
    void queryMessages(int startTime, int endTime, String[] msgCodes);

    void reloadMessages(int startTime, int endTime, String[] msgCodes);

    void toggleSelection(CameraMessageBean message);

    /** Deletes the selected messages (2085). */
    void deleteMessages();

    /** Loads the days of a month with messages (8000 / 8001). */
    void loadMonthDays(int year, int month);

    /** Days with messages ("dd") by month ("yyyyMM"). */
    Map<String, List<String>> getDaysByMonth();

    /** Loads the message categories (8100 / 8101). */
    void queryClassifies(String devId);

    List<CameraMessageClassifyBean> getClassifies();

    int getSelectedCount();

    void selectAll();

    List<CameraMessageBean> getMessages();

    void selectNone();

    void setEditMode(EditMode editMode);

    EditMode getEditMode();

    boolean isInitCamera();

    void onDestroy();
}

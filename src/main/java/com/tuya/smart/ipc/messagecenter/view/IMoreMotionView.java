/*
 * Calls from the motion panel presenter into the page, implemented by CameraMotionActivity.
 */
package com.tuya.smart.ipc.messagecenter.view;

import android.content.Intent;

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/** The alarm messages page of a camera. */
public interface IMoreMotionView {
    /**
     * The map may hold days of many months; CameraMotionActivity draws only the month it shows.
     */
    void showMonthDays(Map<String, List<String>> daysByMonth);

    void showEmptyDays();

    void showClassifies(List<CameraMessageClassifyBean> classifies);

    void showMessages(List<CameraMessageBean> messages);

    void showSelectedCount(int count);

    void setEditing(boolean editing);

    void showLoading();

    void hideLoading();

    void gotoActivity(Intent intent);
}

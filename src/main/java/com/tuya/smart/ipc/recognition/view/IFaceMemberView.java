/*
 * What one person's page exposes: name and avatar, pages of sightings appended in turn,
 * navigation, rename and delete dialogs, closing, and the outcome of a delete.
 */
package com.tuya.smart.ipc.recognition.view;

import android.content.Intent;

import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;

import java.util.List;

public interface IFaceMemberView {
    void showMemberInfo(String name, String avatar);

    void appendRecords(List<FaceRecordBean> records);

    void gotoActivity(Intent intent);

    void showRenameDialog();

    void showDeleteDialog();

    void closePage();

    void onDeleteFinished(boolean success);
}

/*
 * Screen side of the sightings list: it shows records or an error message, and starts other pages
 * through an Intent.
 */
package com.tuya.smart.ipc.recognition.view;

import android.content.Intent;

import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;

import java.util.List;

public interface IFaceRecognitionRecordView {
    void showRecords(List<FaceRecordAllBean> records);

    void showError(String errorMsg);

    void gotoActivity(Intent intent);
}

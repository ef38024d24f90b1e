package com.tuya.smart.ipc.recognition.view;

import android.content.Intent;

import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

public interface IFaceDetectView {
    /** The service state, or null when it could not be loaded. */
    void showServiceStatus(FaceServiceStatueBean status);

    /**
     * Navigation goes through the view, so the presenter starts no Activity itself.
     */
    void gotoActivity(Intent intent);

    void onFacesAvailable();

    /**
     * count may be zero and should still be shown as such.
     */
    void showNewFaceCount(int count);

    void setFaceTextColor(int color);
}

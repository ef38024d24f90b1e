package com.tuya.smart.panel.base.interactor.repository;

import java.io.File;

/** The cloud side of a device's name and icon. */
public interface DeviceInfoRepository {

    interface UploadDeviceImgCallback {
        /**
         * url is the address of the uploaded icon.
         */
        void onSuccess(String url);

        void onFailure();
    }

    void uploadDeviceIcon(String devId, String name, File imgFile, UploadDeviceImgCallback callback);
}

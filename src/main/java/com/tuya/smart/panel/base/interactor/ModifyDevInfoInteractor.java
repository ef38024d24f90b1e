/*
 * Uploads a new device icon with a name and reports either the resulting URL or a failure through
 * the callback.
 */
package com.tuya.smart.panel.base.interactor;

import java.io.File;

/** Changes a device's icon (and name). */
public interface ModifyDevInfoInteractor {

    interface ModifyDeviceImgCallback {
        void onSuccess(String url);

        void onFailure();
    }

    void uploadDeviceIcon(String devId, String name, File imgFile, ModifyDeviceImgCallback callback);
}

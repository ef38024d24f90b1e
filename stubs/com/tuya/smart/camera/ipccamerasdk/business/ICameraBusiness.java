// Stand-in for the camera SDK's hook for loading a camera's config, which the app implements.
package com.tuya.smart.camera.ipccamerasdk.business;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;

public interface ICameraBusiness {
    void requestCameraInfo(String devId, Business.ResultListener<CameraInfoBean> listener);

    void requestCameraInfo(String devId, Object ctId, Business.ResultListener<CameraInfoBean> listener);
}

package com.tuya.smart.camera.blackpanel.view;

import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;

import java.util.List;

/** The memory point edit dialog. */
public interface ICameraCloudPlatformCollectionEditView {
    /** The camera's memory points. */
    void a(List<CloudPlatformPointsBean> points);

    /** The points were changed. */
    void a();

    /** The camera's report on a command. */
    void a(CameraCloudPlatformError error);
}

package com.tuya.smart.camera.blackpanel.view;

import com.tuya.smart.camera.base.bean.TimeRangeBean;
import com.tuya.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.tuya.smart.camera.blackpanel.bean.CloudPlatformPointsBean;

import java.util.List;

import unnamed.CruiseMode;
import unnamed.RecordSchedule;

/** The live panel's bottom tabs: cloud storage, PTZ, memory points and cruise. */
public interface ICameraCloudPlatformView {
    /** The storage-over warning is no longer needed. */
    void a();

    /**
     * Points carry both id and mpId, and commands to the camera name mpId.
     */
    void a(List<CloudPlatformPointsBean> points);

    /**
     * Error 0 in the report means done; the other codes are listed on CameraCloudPlatformError.
     */
    void a(CameraCloudPlatformError error);

    /** Cloud-storage state: 0 no record today, 10001 never bought, 10002 no data, 10003 data, 10004 expired with data, 10006 failed. */
    void a(int status);

    /** Today's motion events. */
    void b(List<TimeRangeBean> ranges);

    void a(boolean movingTrack);

    void b(boolean cruise);

    void a(CruiseMode mode);

    void a(RecordSchedule schedule, String cruiseTime);

    /** A command failed. */
    void b();

    /** Whether the PTZ tabs can be used (the camera is online). */
    void c(boolean enabled);

    /** Whether cloud storage can be bought. */
    void d(boolean enabled);

    void c(String motionStart);
}

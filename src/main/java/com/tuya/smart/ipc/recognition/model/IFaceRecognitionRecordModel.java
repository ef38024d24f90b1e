package com.tuya.smart.ipc.recognition.model;

import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.tuya.smart.ipc.recognition.bean.FaceRecordBean;

import java.util.List;

/**
 * Deletion takes base FaceRecordBean records, while loaded ones are FaceRecordAllBean, which
 * extends it.
 */
public interface IFaceRecognitionRecordModel {
    /** Loads the next page of sightings between two times (seconds). */
    void a(long fromTime, long toTime);

    /** The sightings loaded so far. */
    List<FaceRecordAllBean> a();

    /** Deletes sightings. */
    void a(List<FaceRecordBean> records);

    void onDestroy();
}

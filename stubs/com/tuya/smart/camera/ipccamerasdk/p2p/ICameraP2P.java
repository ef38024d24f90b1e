// Stand-in for the camera SDK's P2P player of one camera: its cloud-storage playback, snapshots, local
// recordings and mute, and the playback of the recordings on its SD card.
package com.tuya.smart.camera.ipccamerasdk.p2p;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;

public interface ICameraP2P {
    /** What the player shows: the live picture, the SD card's recordings or cloud storage. */
    enum PLAYMODE {
        LIVE, PLAYBACK, CLOUD
    }

    /** Opens the P2P session to the camera; the callback's data is null. */
    void connect(String devId, OperationDelegateCallBack callBack);

    void disconnect(OperationDelegateCallBack callBack);

    boolean isConnecting();

    /** The days (JSON array of "dd") of a month with recordings on the SD card. */
    void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack);

    /** The recordings (JSON array of {startTime, endTime} in seconds) of a day on the SD card. */
    void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack);

    /** Plays the SD card's recordings from playTime to endTime (seconds); frames carry the play position. */
    void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack);

    void pausePlayBack(OperationDelegateCallBack callBack);

    void resumePlayBack(OperationDelegateCallBack callBack);

    void stopPlayBack(OperationDelegateCallBack callBack);

    void createCloudDevice(String cachePath, String devId);

    void generateCloudCameraView(IRegistorIOTCListener view);

    /** The cloud's data tags (JSON) of the pieces about to be played. */
    void configCloudDataTags(String tagsJson, OperationDelegateCallBack callBack);

    /** Plays the cloud recording from startTime to endTime (seconds), with the device's authority JSON and key. */
    void playCloudDataWithStartTime(int startTime, int endTime, boolean isEvent, String authorityJson, String encryptKey,
                                    OperationCallBack callBack, OperationCallBack finishCallBack);

    void pausePlayCloudVideo(OperationDelegateCallBack callBack);

    void resumePlayCloudVideo(OperationDelegateCallBack callBack);

    void stopPlayCloudVideo(OperationDelegateCallBack callBack);

    void startRecordLocalMp4(String folder, String fileName, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    void snapshot(String folder, OperationDelegateCallBack callBack);

    /** 1 mutes, 0 unmutes; the callback's data is the new state. */
    void setCloudMute(int mute, OperationDelegateCallBack callBack);

    /** Mutes (1) or unmutes (0) the live or SD-card playback; the callback's data is the new state. */
    void setMute(PLAYMODE mode, int mute, OperationDelegateCallBack callBack);

    void registorOnP2PCameraListener(OnP2PCameraListener listener);

    void removeOnP2PCameraListener();

    void deinitCloudCamera();

    void destroyP2P();
}

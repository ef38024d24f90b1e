/*
 * The calls CameraVideoPlayerActivity makes on its player: register the listener, start with url,
 * duration and key, then pause or resume by play state.
 */
package com.tuya.smart.ipc.messagecenter.model;

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;

import unnamed.CloudVideoModel;

/** Plays one alarm message's video. */
public interface ICameraVideoPlayModel {
    void generateCameraView(IRegistorIOTCListener view);

    void startPlayVideo(String videoUrl, int playDuration, String encryptKey);

    void pauseVideo();

    void resumeVideo();

    void stopVideo();

    boolean isPlaying();

    CloudVideoModel.PlayState getPlayState();

    void unmute();

    void mute();

    void registerP2PCameraListener();

    void onDestroy();
}

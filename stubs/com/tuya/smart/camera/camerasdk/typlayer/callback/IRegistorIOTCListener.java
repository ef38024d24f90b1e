// Stand-in for the camera SDK's stream listener: decoded frames, PCM audio and session state.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import com.tuya.smart.camera.camerasdk.bean.TuyaAudioFrameInfo;
import com.tuya.smart.camera.camerasdk.bean.TuyaVideoFrameInfo;

import java.nio.ByteBuffer;

public interface IRegistorIOTCListener {
    void receiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, TuyaVideoFrameInfo info, Object camera);

    void onSessionStatusChanged(Object camera, int sessionId, int status);

    void receivePCMData(int sessionId, ByteBuffer pcm, TuyaAudioFrameInfo info, Object camera);
}

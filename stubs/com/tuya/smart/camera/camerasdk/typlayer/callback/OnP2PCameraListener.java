// Stand-in for the camera SDK's player listener: decoded frames with their progress, and session state.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

public interface OnP2PCameraListener {
    void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                               int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera);

    void receiveFrameDataForMediaCodec(int sessionId, byte[] data, int width, int height, byte[] sps, boolean isKeyFrame, int frameRate);

    void onSessionStatusChanged(Object camera, int sessionId, int status);
}

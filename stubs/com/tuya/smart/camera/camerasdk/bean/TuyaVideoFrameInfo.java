// Stand-in for the camera SDK's video frame description.
package com.tuya.smart.camera.camerasdk.bean;

public class TuyaVideoFrameInfo {
    public int nWidth;
    public int nHeight;
    public long timestamp;
}

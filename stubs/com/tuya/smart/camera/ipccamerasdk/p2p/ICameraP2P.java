// Stand-in for the camera SDK's P2P player of one camera.
package com.tuya.smart.camera.ipccamerasdk.p2p;

public interface ICameraP2P {
    void destroyP2P();
}

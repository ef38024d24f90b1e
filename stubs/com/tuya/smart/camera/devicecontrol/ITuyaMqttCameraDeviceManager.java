// Stand-in for the camera SDK's device manager of one camera: its face recognition switch and services.
package com.tuya.smart.camera.devicecontrol;

public interface ITuyaMqttCameraDeviceManager {
    /** Stops watching the camera. */
    void bf();

    /** Whether face recognition is switched on. */
    boolean bk();

    /** Whether the camera offers face recognition. */
    boolean bl();

    /** Whether the camera offers the AI vision service. */
    boolean bm();

    /** Switches face recognition on or off. */
    void t(boolean on);
}

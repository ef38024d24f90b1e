// Stand-in for the camera control layer's DP operator: one feature of a camera, its value, the command that sets
// it, and its reports as CameraEvents.
package com.tuya.smart.camera.devicecontrol.operate;

public interface IDpOperator {
    /** The command (DP JSON) that sets the feature to a value. */
    String b(Object value);

    /** The feature's current value. */
    Object d();

    /** Takes a value the device reported. */
    void c(Object value);

    /** Whether the device supports the feature. */
    boolean c();

    int e();

    int f();

    /** Reports the current value for request sn. */
    void a(int sn);

    /** Reports that request sn failed. */
    void a(String errorCode, String errorMsg, int sn);

    /** The operator's tag. */
    String b();
}

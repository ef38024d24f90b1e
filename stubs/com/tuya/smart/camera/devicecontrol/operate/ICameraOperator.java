// Stand-in for the camera SDK's device command sender: a numbered command, or a named command with a value.
package com.tuya.smart.camera.devicecontrol.operate;

public interface ICameraOperator {
    void a(int command);

    void a(String name, String value, int mode);
}

// Stand-in for the camera control layer's firmware manager of one camera.
package com.tuya.smart.camera.devicecontrol.ota;

import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;

public interface IIPCOTAManager {
    /** Queries the firmware state and reports it. */
    void a();

    /** The last firmware info queried. */
    CameraUpgradeInfoBean b();

    /** Releases the manager. */
    void c();
}

// Stand-in for the vendor SDK's mesh handle: DP commands to mesh nodes, node removal and mesh listeners.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;

public interface ITuyaBlueMeshDevice {
    void registerMeshDevListener(IMeshDevListener listener);

    void unRegisterMeshDevListener();

    void publishDps(String nodeId, String category, String dps, IResultCallback callback);

    void publishDps(String vendorId, String nodeId, DpsParseBean parseBean, IResultCallback callback);

    void removeMeshSubDev(String devId, IResultCallback callback);
}

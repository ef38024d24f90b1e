// Stand-in for the vendor SDK's mesh listener: DP reports of mesh nodes and the mesh's state.
package com.tuya.smart.sdk.api.bluemesh;

import java.util.List;

public interface IMeshDevListener {
    void onDpUpdate(String nodeId, String dps, boolean isRawDp);

    void onRawDataUpdate(byte[] data);

    void onDevInfoUpdate(String meshId);

    void onRemoved(String meshId);

    void onNetworkStatusChanged(String meshId, boolean status);

    void onStatusChanged(List<String> nodeIds, List<String> onlines, String otaUpgradeId);
}

// Stand-in for the vendor SDK's mesh group handle: one group of the cloud stand-in's state.
package com.tuya.smart.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.sdk.api.IResultCallback;

public class TuyaBlueMeshGroup implements ITuyaBlueMeshGroup {
    private final long groupId;

    public TuyaBlueMeshGroup(long groupId) {
        this.groupId = groupId;
    }

    /** Dissolves the group: it leaves the account; its devices stay. */
    @Override
    public void dismissGroup(IResultCallback callback) {
        TuyaCloud cloud = TuyaCloud.getInstance();
        synchronized (cloud) {
            JSONObject group = cloud.group(groupId);
            if (group == null) {
                TuyaSmartDevice.answer(callback, "GROUP_NOT_EXIST", "no group " + groupId);
                return;
            }
            cloud.state().getJSONArray("groups").remove(group);
        }
        TuyaSmartDevice.answer(callback, null, null);
    }
}

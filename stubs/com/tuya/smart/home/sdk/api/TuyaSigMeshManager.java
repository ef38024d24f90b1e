// Stand-in for the vendor home SDK's SIG mesh part: the account's SIG mesh networks in the cloud stand-in's state.
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.sdk.bean.SigMeshBean;

public class TuyaSigMeshManager {
    public SigMeshBean getSigMeshBean(String meshId) {
        JSONArray meshes = TuyaCloud.getInstance().state().getJSONArray("sigMeshes");
        for (int i = 0; meshes != null && i < meshes.size(); i++) {
            JSONObject mesh = meshes.getJSONObject(i);
            if (mesh.getString("meshId").equals(meshId)) {
                return mesh.toJavaObject(SigMeshBean.class);
            }
        }
        return null;
    }
}

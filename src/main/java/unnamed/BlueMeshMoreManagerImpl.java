/*
 * Bridges a mesh panel interface to the home SDK, choosing between classic BLE mesh and SIG mesh
 * objects for each request. The short-named methods either wrap the public factory methods for
 * panel views and a React panel manager, or look up a device or group bean and then call the
 * matching mesh instance. Results, including early errors for missing input, reach callers through
 * the IResultCallback they pass in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.bluemesh.manager.TYRCTMeshPanelManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implements IBlueMeshMoreManager for mesh device panel management.
 */
public class BlueMeshMoreManagerImpl implements IBlueMeshMoreManager {

    @Override
    public Object c(Context context, Intent intent, Object params) {
        return createPanelMoreView(context, intent, params);
    }

    @Override
    public Object d(Context context, Intent intent, Object params) {
        return createPanelView(context, intent, params);
    }

    @Override
    public void a(GroupBean groupBean, IResultCallback callback) {
        // The mesh type follows the group's mesh id: if the SDK holds a SIG mesh bean for it, the
        // SIG group is used; otherwise the classic one is. A null groupBean makes no call and
        // leaves the callback untouched.
        ITuyaBlueMeshGroup group = null;
        if (groupBean != null) {
            group = TuyaHomeSdk.getSigMeshInstance()
                    .getSigMeshBean(groupBean.getMeshId()) != null
                    ? TuyaHomeSdk.newSigMeshGroupInstance(groupBean.getId())
                    : TuyaHomeSdk.newBlueMeshGroupInstance(groupBean.getId());
        }
        if (group != null) {
            group.dismissGroup(callback);
        }
    }

    @Override
    public void a(String meshId, String deviceId,
                  ArrayList<Object> dpIds, IResultCallback callback) {
        // A null or empty dp list fails at once with code 11002, before any lookup.
        if (dpIds == null || dpIds.isEmpty()) {
            callback.onError("11002", "dpId is empty");
            return;
        }

        // Classic mesh queries use only the first dp id; the single-element set feeds vendor id
        // parsing.
        String dpId = String.valueOf(dpIds.get(0));
        Set<String> dpSet = new TreeSet<>();
        dpSet.add(dpId);

        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean == null) {
            callback.onError("11002", "device is not found");
            return;
        }

        if (deviceBean.isBlueMesh()) {
            String category = deviceBean.getCategory();
            String vendorId = MeshParseUtils.parseVenderId(dpSet, category);
            DpsParseBean parseBean = MeshParseUtils.getMeshParseBean(vendorId, dpId);

            // No parse bean for this vendor and dp pair means the dp cannot be queried, which is
            // reported as 11004.
            if (parseBean != null) {
                ITuyaBlueMeshDevice meshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
                meshDevice.publishDps(vendorId, deviceBean.getNodeId(), parseBean, callback);
            } else {
                callback.onError("11004", "this dpId not support query");
            }
        } else {
            // Devices that are not classic mesh go through the SIG mesh instance and query every
            // listed dp.
            ITuyaBlueMeshDevice sigMeshDevice = TuyaHomeSdk.newSigMeshDeviceInstance(meshId);
            Map<String, Object> dpMap = new LinkedHashMap<>();
            for (Object id : dpIds) {
                dpMap.put(String.valueOf(id), null);
            }
            String nodeId = deviceBean.getNodeId();
            String category = deviceBean.getCategory();
            // WriteMapNullValue keeps the null entries, so dp ids [1, 2] serialize as
            // {"1":null,"2":null}, in the insertion order kept by the LinkedHashMap.
            String dpsJson = JSONObject.toJSONString(dpMap, SerializerFeature.WriteMapNullValue);
            sigMeshDevice.publishDps(nodeId, category, dpsJson, callback);
        }
    }

    @Override
    public Object a(Context context) {
        // The context must be a ReactApplicationContext; any other type fails the cast.
        return new TYRCTMeshPanelManager((ReactApplicationContext) context);
    }

    public MeshPanelMoreView createPanelView(Context context, Intent intent, Object params) {
        return new MeshPanelMoreView(context, intent, (IPanelMoreView) params);
    }

    public MeshPanelMoreActivity createPanelMoreView(Context context, Intent intent, Object params) {
        return new MeshPanelMoreActivity(context, intent, (IPanelMoreView) params);
    }

    @Override
    public void a(String meshId, String deviceId, IResultCallback callback) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean == null) {
            callback.onError("13003", "device_not_exist");
            return;
        }

        // SIG mesh devices get the SIG instance; all others get the classic one.
        ITuyaBlueMeshDevice meshDevice = deviceBean.isSigMesh()
                ? TuyaHomeSdk.newSigMeshDeviceInstance(meshId)
                : TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);

        meshDevice.removeMeshSubDev(deviceId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                // The caller is told of success first, then the device id is dropped from
                // DeviceCacheUtils; on error the cache is left as it is.
                callback.onSuccess();
                DeviceCacheUtils.remove(deviceId);
            }
        });
    }
}

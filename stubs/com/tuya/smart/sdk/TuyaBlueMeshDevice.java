// Stand-in for the vendor SDK's mesh handle: mesh nodes are devices of the cloud stand-in with this meshId;
// commands update their DPs, reported back through the mesh listener on the main thread.
package com.tuya.smart.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;

public class TuyaBlueMeshDevice implements ITuyaBlueMeshDevice {
    private final String meshId;
    private TuyaCloud.DeviceObserver observer;

    public TuyaBlueMeshDevice(String meshId) {
        this.meshId = meshId;
    }

    private JSONObject node(String nodeId) {
        for (Object item : TuyaCloud.getInstance().state().getJSONArray("devices")) {
            JSONObject device = (JSONObject) item;
            if (meshId.equals(device.getString("meshId")) && nodeId != null && nodeId.equals(device.getString("nodeId"))) {
                return device;
            }
        }
        return null;
    }

    @Override
    public void registerMeshDevListener(final IMeshDevListener listener) {
        unRegisterMeshDevListener();
        observer = new TuyaCloud.DeviceObserver() {
            @Override
            public void onDpUpdate(String devId, final JSONObject dps) {
                final JSONObject device = TuyaCloud.getInstance().device(devId);
                if (device != null && meshId.equals(device.getString("meshId"))) {
                    TuyaCloud.post(new Runnable() {
                        @Override
                        public void run() {
                            // The third argument is always false in this stub, because every
                            // update comes from local state. The vendor SDK sets it when the
                            // report arrived over the local mesh.
                            listener.onDpUpdate(device.getString("nodeId"), dps.toJSONString(), false);
                        }
                    });
                }
            }

            @Override
            public void onInfoUpdate(String devId) {
                JSONObject device = TuyaCloud.getInstance().device(devId);
                if (device != null && meshId.equals(device.getString("meshId"))) {
                    TuyaCloud.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDevInfoUpdate(meshId);
                        }
                    });
                }
            }

            @Override
            public void onRemoved(String devId) {
            }
        };
        TuyaCloud.getInstance().addObserver(observer);
    }

    @Override
    public void unRegisterMeshDevListener() {
        if (observer != null) {
            TuyaCloud.getInstance().removeObserver(observer);
            observer = null;
        }
    }

    /**
     * Nodes are found in local state by meshId and nodeId, and the command goes through
     * TuyaSmartDevice. No Bluetooth traffic is involved, unlike the vendor SDK's mesh handle.
     */
    @Override
    public void publishDps(String nodeId, String category, String dps, IResultCallback callback) {
        JSONObject device = node(nodeId);
        if (device == null) {
            TuyaSmartDevice.answer(callback, "DEVICE_NOT_EXIST", "no node " + nodeId + " in mesh " + meshId);
            return;
        }
        new TuyaSmartDevice(device.getString("devId")).publishDps(dps, callback);
    }

    /** A DP query of one node: the node reports the DP's current value. */
    @Override
    public void publishDps(String vendorId, String nodeId, DpsParseBean parseBean, IResultCallback callback) {
        JSONObject device = node(nodeId);
        if (device == null) {
            TuyaSmartDevice.answer(callback, "DEVICE_NOT_EXIST", "no node " + nodeId + " in mesh " + meshId);
            return;
        }
        new TuyaSmartDevice(device.getString("devId")).queryData(parseBean == null ? null : parseBean.getDpId(), callback);
    }

    @Override
    public void removeMeshSubDev(String devId, IResultCallback callback) {
        JSONObject device = TuyaCloud.getInstance().device(devId);
        if (device == null || !meshId.equals(device.getString("meshId"))) {
            TuyaSmartDevice.answer(callback, "DEVICE_NOT_EXIST", "no device " + devId + " in mesh " + meshId);
            return;
        }
        new TuyaSmartDevice(devId).removeDevice(callback);
    }
}

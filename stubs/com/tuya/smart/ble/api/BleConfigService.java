// Stand-in for the BLE module's scan service (a device-side radio): a scan hears the devices that wait in the cloud
// stand-in's pairing list in Bluetooth mode ("ble" single devices, "mesh" mesh devices) and reports each one.
package com.tuya.smart.ble.api;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.android.network.TuyaCloudPairing;

public class BleConfigService {

    private OnScanListener listener;

    public void startLeScan(boolean firstScan, OnScanListener scanListener) {
        listener = scanListener;
        listener.onScanStart();
        for (Object item : TuyaCloudPairing.waiting()) {
            final JSONObject device = (JSONObject) item;
            String mode = device.getString("mode");
            if (!"ble".equals(mode) && !"mesh".equals(mode)) {
                continue;
            }
            final ScanDeviceBean bean = new ScanDeviceBean();
            bean.setId(device.getString("mac"));
            bean.setName(device.getString("name"));
            bean.setProductId(device.getString("productId"));
            bean.setUuid(device.getString("uuid"));
            bean.setMac(device.getString("mac"));
            bean.setConfigType(BleConfigType.CONFIG_TYPE_SINGLE.getType());
            if ("ble".equals(mode)) {
                bean.setProviderName(BleConfigType.PROVIDER_SINGLE_BLE.getType());
            } else {
                SearchDeviceBean heard = new SearchDeviceBean();
                heard.setMacAdress(device.getString("mac"));
                heard.setMeshName(device.getString("meshName"));
                bean.setProviderName(BleConfigType.PROVIDER_MESH.getType());
                bean.setData(JSONObject.toJSONString(heard));
            }
            TuyaCloud.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onNewDevice(bean);
                    }
                }
            });
        }
    }

    public void stopLeScan() {
        if (listener != null) {
            listener.onScanStop();
        }
        listener = null;
    }
}

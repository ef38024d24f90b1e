// Stand-in for the vendor BLE-mesh SDK's SIG-mesh scan result: a found device with its mesh beacon and category.
package com.tuya.smart.android.blemesh.bean;

public class SigMeshSearchDeviceBean extends SearchDeviceBean {
    public int type;
    public MeshBeacon meshBeacon;
    public String category;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public MeshBeacon getMeshBeacon() { return meshBeacon; }
    public void setMeshBeacon(MeshBeacon meshBeacon) { this.meshBeacon = meshBeacon; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
}

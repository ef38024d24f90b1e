// Stand-in for the vendor BLE-mesh SDK's mesh beacon: the service data of a mesh advertisement.
package com.tuya.smart.android.blemesh.bean;

public abstract class MeshBeacon {
    protected final byte[] beaconData;

    protected MeshBeacon(byte[] beaconData) {
        this.beaconData = beaconData;
    }

    public byte[] getBeaconData() {
        return beaconData;
    }
}

package com.tuya.smart.mesh;

/** The Bluetooth mesh module's service: refreshMesh() reconnects the current home's mesh after pairing. */
public abstract class BlueMeshService {
    /**
     * Takes no arguments; it works on the current home.
     */
    public abstract void refreshMesh();
}

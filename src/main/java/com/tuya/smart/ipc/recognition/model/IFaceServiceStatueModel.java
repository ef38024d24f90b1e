/*
 * Model contract for a device's face service: its uuid, its status and its cloud URLs.
 */
package com.tuya.smart.ipc.recognition.model;

public interface IFaceServiceStatueModel {
    String getDeviceUuid();

    void loadFaceServiceStatus();

    void loadCloudUrls();
}

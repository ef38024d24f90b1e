// Stand-in for the vendor's home SDK entry point: hands out the SDK parts, all backed by the cloud stand-in.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.sweeper.TuyaSweeper;
import com.tuya.smart.android.user.api.IUserInstance;
import com.tuya.smart.home.sdk.api.TuyaActivatorManager;
import com.tuya.smart.home.sdk.api.TuyaHome;
import com.tuya.smart.home.sdk.api.TuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.TuyaRoom;
import com.tuya.smart.home.sdk.api.TuyaTransfer;
import com.tuya.smart.sdk.TuyaBlueMeshDevice;
import com.tuya.smart.sdk.TuyaOta;
import com.tuya.smart.sdk.TuyaSmartDevice;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;

public class TuyaHomeSdk {
    private static final IUserInstance USER = new IUserInstance();
    private static final TuyaHomeDataManager DATA = new TuyaHomeDataManager();

    public static IUserInstance getUserInstance() {
        return USER;
    }

    public static TuyaHomeDataManager getDataInstance() {
        return DATA;
    }

    public static TuyaHome newHomeInstance(long homeId) {
        return new TuyaHome(homeId);
    }

    public static TuyaRoom newRoomInstance(long roomId) {
        return new TuyaRoom(roomId);
    }

    private static final com.tuya.smart.home.sdk.api.TuyaSceneManager SCENES = new com.tuya.smart.home.sdk.api.TuyaSceneManager();
    private static final com.tuya.smart.home.sdk.api.TuyaMeshManager MESH = new com.tuya.smart.home.sdk.api.TuyaMeshManager();
    private static final com.tuya.smart.home.sdk.api.TuyaSigMeshManager SIG_MESH = new com.tuya.smart.home.sdk.api.TuyaSigMeshManager();
    private static final com.tuya.smart.home.sdk.api.TuyaMessageManager MESSAGES = new com.tuya.smart.home.sdk.api.TuyaMessageManager();

    public static com.tuya.smart.home.sdk.api.TuyaSceneManager getSceneManagerInstance() {
        return SCENES;
    }

    public static com.tuya.smart.home.sdk.api.TuyaMeshManager getMeshInstance() {
        return MESH;
    }

    public static com.tuya.smart.home.sdk.api.TuyaSigMeshManager getSigMeshInstance() {
        return SIG_MESH;
    }

    public static com.tuya.smart.home.sdk.api.TuyaMessageManager getMessageInstance() {
        return MESSAGES;
    }

    public static com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup newBlueMeshGroupInstance(long groupId) {
        return new com.tuya.smart.sdk.TuyaBlueMeshGroup(groupId);
    }

    public static com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup newSigMeshGroupInstance(long groupId) {
        return new com.tuya.smart.sdk.TuyaBlueMeshGroup(groupId);
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new TuyaSmartDevice(devId);
    }

    public static ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String meshId) {
        return new TuyaBlueMeshDevice(meshId);
    }

    public static ITuyaBlueMeshDevice newSigMeshDeviceInstance(String meshId) {
        return new TuyaBlueMeshDevice(meshId);
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return new TuyaOta(devId);
    }

    /** A Zigbee sub-device's firmware, upgraded through its gateway. */
    public static ITuyaOta newOTAInstance(String meshId, String devId, String nodeId) {
        // In this stub, meshId and nodeId are ignored: it builds the same TuyaOta from devId alone
        // as the one-argument form. The real SDK uses them to reach the sub-device through its
        // gateway.
        return new TuyaOta(devId);
    }

    private static final TuyaSweeper SWEEPER = new TuyaSweeper();
    private static final TuyaTransfer TRANSFER = new TuyaTransfer();

    public static TuyaSweeper getSweeperInstance() {
        return SWEEPER;
    }

    public static TuyaTransfer getTransferInstance() {
        return TRANSFER;
    }

    private static final TuyaActivatorManager ACTIVATOR = new TuyaActivatorManager();

    public static TuyaActivatorManager getActivatorInstance() {
        return ACTIVATOR;
    }
}

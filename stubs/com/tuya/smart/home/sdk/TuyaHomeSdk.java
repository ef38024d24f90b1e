// Stand-in for the vendor's home SDK entry point: hands out the SDK parts, all backed by the cloud stand-in.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.sweeper.TuyaSweeper;
import com.tuya.smart.android.user.api.IUserInstance;
import com.tuya.smart.home.sdk.api.TuyaHome;
import com.tuya.smart.home.sdk.api.TuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.TuyaRoom;
import com.tuya.smart.home.sdk.api.TuyaTransfer;
import com.tuya.smart.sdk.TuyaBlueMeshDevice;
import com.tuya.smart.sdk.TuyaSmartDevice;
import com.tuya.smart.sdk.api.ITuyaDevice;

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

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new TuyaSmartDevice(devId);
    }

    public static ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String meshId) {
        return new TuyaBlueMeshDevice(meshId);
    }

    public static ITuyaBlueMeshDevice newSigMeshDeviceInstance(String meshId) {
        return new TuyaBlueMeshDevice(meshId);
    }

    private static final TuyaSweeper SWEEPER = new TuyaSweeper();
    private static final TuyaTransfer TRANSFER = new TuyaTransfer();

    public static TuyaSweeper getSweeperInstance() {
        return SWEEPER;
    }

    public static TuyaTransfer getTransferInstance() {
        return TRANSFER;
    }
}

package com.tuya.smart.deviceconfig.base.view;

import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

/** The pairing result page: the paired (and failed) devices, the rooms to put them in. */
public interface IBindDeviceSuccessView {
    /**
     * The list holds paired and failed devices alike. Failed ones carry failStatus and errorCode.
     */
    void showDevices(List<DevConfigFacadeBean> devices);

    void showRooms(List<RoomBean> rooms);

    void showError(String error);

    /**
     * true shows the loading state and false hides it.
     */
    void showLoading(boolean loading);

    /** The devices sit in their rooms: the flow is over. */
    void finishMeshBinding();
}

// Stand-in for the vendor home SDK's home handle: one home of the cloud stand-in's account.
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class TuyaHome {
    private final long homeId;

    public TuyaHome(long homeId) {
        this.homeId = homeId;
    }

    public HomeBean getHomeBean() {
        return TuyaHomeDataManager.toHomeBean(TuyaCloud.getInstance().home(homeId));
    }

    public void queryRoomList(final ITuyaGetRoomListCallback callback) {
        final JSONObject home = TuyaCloud.getInstance().home(homeId);
        final List<RoomBean> rooms = new ArrayList<>();
        if (home != null) {
            JSONArray array = home.getJSONArray("rooms");
            for (int i = 0; array != null && i < array.size(); i++) {
                rooms.add(TuyaHomeDataManager.toRoomBean(homeId, array.getJSONObject(i)));
            }
        }
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (home == null) {
                    callback.onError("HOME_NOT_EXIST", "no home " + homeId);
                } else {
                    callback.onSuccess(rooms);
                }
            }
        });
    }

    /** Takes newly paired devices into this home; each must be on the account already. */
    public void bindNewConfigDevs(final List<String> devIds, final IResultCallback callback) {
        String error = null;
        if (TuyaCloud.getInstance().home(homeId) == null) {
            error = "no home " + homeId;
        } else {
            for (String devId : devIds) {
                if (TuyaCloud.getInstance().device(devId) == null) {
                    error = "no device " + devId;
                    break;
                }
            }
        }
        if (error == null) {
            for (String devId : devIds) {
                TuyaCloud.getInstance().updateDevice(devId, "homeId", homeId);
            }
        }
        final String failure = error;
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    callback.onSuccess();
                } else {
                    callback.onError("BIND_FAILED", failure);
                }
            }
        });
    }
}

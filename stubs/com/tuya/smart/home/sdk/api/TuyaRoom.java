// Stand-in for the vendor home SDK's room handle: moves devices into one room of the cloud stand-in's home.
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.sdk.api.IResultCallback;

public class TuyaRoom {
    private final long roomId;

    public TuyaRoom(long roomId) {
        this.roomId = roomId;
    }

    /**
     * This stub only checks the device and room against local state and reports the result later
     * through the posted runnable, with no network request. The vendor SDK sends the move to its
     * cloud instead.
     */
    public void addDevice(String devId, final IResultCallback callback) {
        TuyaCloud cloud = TuyaCloud.getInstance();
        JSONObject device = cloud.device(devId);
        JSONObject home = device == null ? null : cloud.home(device.getLongValue("homeId"));
        boolean inHome = false;
        JSONArray rooms = home == null ? null : home.getJSONArray("rooms");
        for (int i = 0; rooms != null && i < rooms.size(); i++) {
            inHome |= rooms.getJSONObject(i).getLongValue("roomId") == roomId;
        }
        final String error = device == null ? "no device " + devId : inHome ? null : "no room " + roomId + " in the device's home";
        if (error == null) {
            cloud.updateDevice(devId, "roomId", roomId);
        }
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError("ROOM_ADD_DEVICE_FAILED", error);
                }
            }
        });
    }
}

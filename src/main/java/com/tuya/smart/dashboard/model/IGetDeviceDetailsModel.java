package com.tuya.smart.dashboard.model;

import com.alibaba.fastjson.JSONObject;

/** A home's indoor values (101 with their JSON, 201 on failure) and which device's value each place of the dashboard shows. */
public interface IGetDeviceDetailsModel {
    /**
     * The home id is passed as text.
     */
    void requestDeviceDetails(String homeId);

    void updateDeviceDetail(long beanId, int ownerId, JSONObject dpIdMap);
}

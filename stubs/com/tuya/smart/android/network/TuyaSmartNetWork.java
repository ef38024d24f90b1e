// Stand-in for the vendor SDK's network settings: the app id the SDK runs for (here the app's package name)
// and the signed-in account's region.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.TuyaSdk;

public class TuyaSmartNetWork {
    public static String mAppId = "";

    public static void init() {
        mAppId = TuyaSdk.getApplication().getPackageName();
    }

    public static String getRegion() {
        JSONObject user = TuyaCloud.getInstance().state().getJSONObject("user");
        return user == null ? "" : user.getString("regionCode");
    }
}

// Stand-in for the vendor SDK's core: holds the Application the SDK was initialised with and the SDK's event bus (one per start).
package com.tuya.smart.sdk;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import de.greenrobot.event.EventBus;

public class TuyaSdk {
    private static Application application;
    private static EventBus eventBus = new EventBus();

    public static void init(Application app) {
        application = app;
        eventBus = new EventBus();
        TuyaSmartNetWork.init();
    }

    public static Application getApplication() {
        return application;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }

    /** True when the signed-in account lives outside the China region ("AY"). */
    public static boolean isForeginAccount() {
        JSONObject user = TuyaCloud.getInstance().state().getJSONObject("user");
        return user != null && !"AY".equals(user.getString("regionCode"));
    }
}

// Stand-in for the FCM push module, which can't be had: its route action ("fcmAction", action "register" or
// "unregister") registers the phone with the cloud stand-in's push, and it hands each message the cloud then pushes
// (TuyaCloud.push) on to the app's receiver.
package com.tuya.smart.fcmpush;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;

import unnamed.UrlRouter;

public class FcmApp implements UrlRouter.RouteAction {

    /** The app's side: shows a pushed message of a type (100 common, 12/13 bells, 15 doorbell). */
    public interface Receiver {
        void onMessage(int type, String title, String content);
    }

    private static Receiver receiver;

    public static void setReceiver(Receiver appReceiver) {
        receiver = appReceiver;
    }

    @Override
    public void route(Context context, Bundle extras) {
        if (!"register".equals(extras.getString("action"))) {
            TuyaCloud.getInstance().registerPush(null, null);
            return;
        }
        TuyaCloud.getInstance().registerPush("fcm", new TuyaCloud.PushReceiver() {
            @Override
            public void onPush(JSONObject message) {
                if (receiver != null) {
                    receiver.onMessage(message.getIntValue("type"), message.getString("title"), message.getString("content"));
                }
            }
        });
    }
}

// Stand-in for the vendor cloud's message-centre services, answered from the state's "messages": which kinds
// hold unread messages, and removing messages.
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;

import java.util.List;

class MessageCloudApis {

    static void register(TuyaCloud cloud) {
        cloud.register("tuya.m.msg.remind.new", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                JSONObject hasNew = new JSONObject();
                hasNew.put("alarm", hasUnread(state, "MSG_REPORT"));
                hasNew.put("family", hasUnread(state, "MSG_FAMILY"));
                hasNew.put("notification", hasUnread(state, "MSG_NOTIFY"));
                return hasNew;
            }
        });
        cloud.register("tuya.m.msg.remove", new TuyaCloud.Api() {
            @Override
            public Object answer(JSONObject state, ApiParams params) {
                List<String> ids = CameraCloudApis.ids(params, "ids");
                JSONArray messages = messages(state);
                for (String id : ids) {
                    boolean found = false;
                    for (Object o : messages) {
                        found |= id.equals(((JSONObject) o).getString("id"));
                    }
                    if (!found) {
                        throw new TuyaCloud.CloudError("RECORD_NOT_EXIST", "no message " + id);
                    }
                }
                CameraCloudApis.removeIds(messages, messages, ids, "id");
                return true;
            }
        });
    }

    private static JSONArray messages(JSONObject state) {
        JSONArray messages = state.getJSONArray("messages");
        return messages == null ? new JSONArray() : messages;
    }

    private static boolean hasUnread(JSONObject state, String msgType) {
        for (Object o : messages(state)) {
            JSONObject message = (JSONObject) o;
            if (msgType.equals(message.getString("msgType")) && message.getBooleanValue("hasNotRead")) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for the vendor home SDK's message part: pages of the account's messages in the cloud stand-in's
// state ("messages"), newest first, by kind and optionally by source device.
package com.tuya.smart.home.sdk.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.TuyaCloud;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TuyaMessageManager {

    public void getMessageListByMsgType(int offset, int limit, MessageType type, ITuyaDataCallback<MessageListBean> callback) {
        query(offset, limit, type, null, callback);
    }

    public void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String srcId, boolean unused,
                                         ITuyaDataCallback<MessageListBean> callback) {
        query(offset, limit, type, srcId, callback);
    }

    private void query(int offset, int limit, MessageType type, String srcId, final ITuyaDataCallback<MessageListBean> callback) {
        List<MessageBean> matching = new ArrayList<>();
        TuyaCloud cloud = TuyaCloud.getInstance();
        synchronized (cloud) {
            JSONArray messages = cloud.state().getJSONArray("messages");
            for (int i = 0; messages != null && i < messages.size(); i++) {
                JSONObject message = messages.getJSONObject(i);
                if (type.name().equals(message.getString("msgType"))
                        && (srcId == null || srcId.equals(message.getString("msgSrcId")))) {
                    JSONObject item = (JSONObject) message.clone();
                    JSONArray pics = message.getJSONArray("attachPics");
                    item.put("attachPics", pics == null || pics.isEmpty() ? null : pics.getString(0));
                    if ("".equals(item.getString("actionURL"))) {
                        item.remove("actionURL");
                    }
                    matching.add(item.toJavaObject(MessageBean.class));
                }
            }
        }
        Collections.sort(matching, new Comparator<MessageBean>() {
            @Override
            public int compare(MessageBean a, MessageBean b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        final MessageListBean page = new MessageListBean();
        page.setTotalCount(matching.size());
        for (int i = Math.max(0, offset); i < matching.size() && i < offset + limit; i++) {
            page.getDatas().add(matching.get(i));
        }
        TuyaCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(page);
            }
        });
    }
}

/*
 * Declares access to message-centre messages: paged lists by source type or by gateway and device,
 * an action on a message group answered with a Boolean, group lookups by source id or group id,
 * and onDestroy for release.
 */
package com.tuya.smart.personal.base.lifecycle.repository;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.GroupBean;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.personal.base.bean.result.Result;

import java.util.List;

/** Reads and manages the message centre's messages. */
public interface MessageRepository {
    void getMessageList(int msgSourceType, int offset, int limit, Result<List<MessageStatusBean>> result);

    void getMessageListBySourceId(int gwId, String devId, int offset, int limit, Result<List<MessageStatusBean>> result);

    void handleGroupAction(int msgSrcType, String msgGroupId, String actionId, Result<Boolean> result);

    void getGroupBySourceId(String msgSourceId, Business.ResultListener<GroupBean> listener);

    void getGroupByGroupId(String msgGroupId, Business.ResultListener<GroupBean> listener);

    void onDestroy();
}

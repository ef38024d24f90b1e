/*
 * Loads message lists and group data and performs group actions. Results are reported through
 * Result holders whose networkState goes from LOADING to SUCCESS or a failed state and whose data
 * receives the payload. The type-based and source-based lists come from the home SDK's message
 * instance, and convertMessages turns them into MessageStatusBean entries with a display type and
 * day and month strings. Group lookups and actions go through BusinessRequest and GroupRequest,
 * whose outstanding requests onDestroy cancels.
 */
package unnamed;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.base.bean.GroupBean;
import com.tuya.smart.personal.base.bean.MessageStatusBean;
import com.tuya.smart.personal.base.bean.result.NetworkState;
import com.tuya.smart.personal.base.bean.result.Result;
import com.tuya.smart.personal.base.lifecycle.repository.MessageRepository;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 消息仓库实现类，用来获取消息信息，也可以管理消息
 * @see MessageRepository
 *
 */
public class MessageRepositoryImpl implements MessageRepository {

    private BusinessRequest business = new BusinessRequest();
    private GroupRequest messageApi = new GroupRequest();

    @Override
    public void getMessageList(final int msgSourceType, int offset, int limit, final Result<List<MessageStatusBean>> result) {
        // Source type 1 reads report messages, 2 reads family messages, and any other value reads
        // notification messages.
        result.networkState.setValue(NetworkState.LOADING);
        MessageType messageEnum;
        if (msgSourceType == 1) {
            messageEnum = MessageType.MSG_REPORT;
        } else if (msgSourceType == 2) {
            messageEnum = MessageType.MSG_FAMILY;
        } else {
            messageEnum = MessageType.MSG_NOTIFY;
        }
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgType(offset,limit, messageEnum, new ITuyaDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean messageListBean) {
                // The list is stored before the state changes to SUCCESS, and it is converted with
                // the same source type that chose the query.
                result.data.setValue(convertMessages(msgSourceType, messageListBean));
                result.networkState.setValue(NetworkState.SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                result.networkState.setValue(NetworkState.falied(errorCode, errorMessage));
            }
        });
    }

    @Override
    public void getMessageListBySourceId(int gwId, String devId, int offset, int limit,final Result<List<MessageStatusBean>> result) {
        result.networkState.setValue(NetworkState.LOADING);
        // This always queries report messages for devId, and the converted entries get source type
        // 0, which maps every entry to display type 4.
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgSrcId(offset,limit, MessageType.MSG_REPORT,
                devId,
                true, new ITuyaDataCallback<MessageListBean>() {
                    @Override
                    public void onSuccess(MessageListBean messageListBean) {
                        result.data.setValue(convertMessages(0, messageListBean));
                        result.networkState.setValue(NetworkState.SUCCESS);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        result.networkState.setValue(NetworkState.falied(errorCode, errorMessage));
                    }
                });
    }

    @Override
    public void handleGroupAction(int msgSrcType, String msgGroupId, String actionId, final Result<Boolean> result) {
        result.networkState.setValue(NetworkState.LOADING);
        // On failure, the code and message are taken from the BusinessResponse rather than
        // errorMsg. On success, the state is set before the data, the reverse of the list methods.
        business.requestGroupAction(msgSrcType, msgGroupId, actionId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse error, Boolean result1, String errorMsg) {
                result.networkState.setValue(NetworkState.falied(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean result1, String s) {
                result.networkState.setValue(NetworkState.SUCCESS);
                result.data.setValue(result1);
            }
        });
    }


    @Override
    public void getGroupBySourceId(String msgSourceId, Business.ResultListener<GroupBean> listener) {
        // Both group lookups pass the caller's listener straight through, so they set no Result
        // state.
        messageApi.requestGroupBySourceId(msgSourceId, listener);
    }


    @Override
    public void getGroupByGroupId(String msgGroupId, Business.ResultListener<GroupBean> listener) {
        messageApi.requestGroupByGroupId(msgGroupId, listener);
    }

    /**
     * 消息列表数据转化
     *
     * @param srcType 消息分组类型
     * @param messageListBean 从消息接口获取的原始数据
     * @return 转化后的数据
     */
    public List<MessageStatusBean> convertMessages(int srcType, MessageListBean messageListBean) {
        List<MessageStatusBean> messageBeanList = new ArrayList<>();
        // getDatas must return a non-null list, and an empty list gives an empty result.
        for (MessageBean messageBean : messageListBean.getDatas()) {
            MessageStatusBean messageStatusBean = new MessageStatusBean();
            messageStatusBean.setChecked(false);
            messageStatusBean.setEdit(false);
            // Display types map source 1 to 5, 2 to 2 and 3 to 3, and every other value maps to 4,
            // including the 0 sent by the source-id query.
            if (srcType == 1) {//设备告警
                messageStatusBean.setType(5);
            } else if (srcType == 2) {
                messageStatusBean.setType(2);
            } else if (srcType == 3) {
                messageStatusBean.setType(3);
            } else {
                messageStatusBean.setType(4);
            }
            messageStatusBean.setData(messageBean);

            // The day and month are two-digit strings formatted from the message time with the
            // patterns "dd" and "MM".
            messageStatusBean.setDay(TimeFormatter.format(messageStatusBean.getData().getTime(), "dd"));
            messageStatusBean.setMonth(TimeFormatter.format(messageStatusBean.getData().getTime(), "MM"));
            messageBeanList.add(messageStatusBean);
        }
        return messageBeanList;
    }


    @Override
    public void onDestroy() {
        // Cancels the outstanding requests on both request objects.
        business.cancelAll();
        messageApi.cancelAll();
    }
}

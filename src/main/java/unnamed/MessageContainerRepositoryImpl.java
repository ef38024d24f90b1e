/*
 * Supplies the three message centre categories, each with a has-new flag. loadMessageContainers
 * asks the server through BusinessRequest which categories have new messages and stores the three
 * flags in ConfigStorage. It then rebuilds the list from those stored flags and passes it to the
 * callback. getMessageContainers can also be called on its own to build the list from flags stored
 * earlier, and onDestroy releases the request object.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.personal.base.bean.MessageContainerBean;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.lifecycle.repository.MessageContainerRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * @see MessageContainerRepository
 */
public class MessageContainerRepositoryImpl implements MessageContainerRepository {

    private BusinessRequest business = new BusinessRequest();

    @Override
    public void loadMessageContainers(final Context context, final Callback<List<MessageContainerBean>> callback) {
        business.requestHasNewMessage(new Business.ResultListener<MessageHasNew>() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, MessageHasNew result, String s) {
                // A null result or a failure stores no flags and never calls the callback, so the
                // caller hears nothing in those cases.
                if (result != null) {
                    ConfigStorage.set("message_alarm_has_new", result.isAlarm());
                    ConfigStorage.set("message_family_has_new", result.isFamily());
                    ConfigStorage.set("message_notification_has_new", result.isNotification());

                    final List<MessageContainerBean> messageContainerBeanList = getMessageContainers(context);
                    callback.onResult(messageContainerBeanList);
                }
            }

            @Override
            public void onFailure(BusinessResponse error, MessageHasNew result, String errorMsg) {

            }
        });
    }


    @Override
    public List<MessageContainerBean> getMessageContainers(Context context) {
        // Entries are built in a fixed order: alarm with type 1, family with type 2 and
        // notification with type 3. Each has-new flag reads false when nothing was stored.
        List<MessageContainerBean> dataList = new ArrayList<>();
        // 告警数据固定添加
        dataList.add(new MessageContainerBean(context.getString(R.string.message_center_alarm), 1, (boolean) ConfigStorage.getBoolean("message_alarm_has_new",false), context.getString(R.string.auto_test_message_tag_alarm),"4lPNGV7FJd0TytMWAIlYq"));
            dataList.add(new MessageContainerBean(context.getString(R.string.message_center_family), 2, (boolean) ConfigStorage.getBoolean("message_family_has_new", false), context.getString(R.string.auto_test_message_tag_family),"44NhlNmZYtiAkePW4MFus"));
            dataList.add(new MessageContainerBean(context.getString(R.string.message_center_notify), 3, (boolean) ConfigStorage.getBoolean("message_notification_has_new", false), context.getString(R.string.auto_test_message_tag_notify),"4iaqCi29r7orQ4GCrnENN"));
        return dataList;
    }

    @Override
    public void onDestroy() {
        // Passes teardown to the shared BusinessRequest, which the load request above depends on.
        business.onDestroy();
    }
}

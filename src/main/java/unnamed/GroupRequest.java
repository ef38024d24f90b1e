/*
 * Asks the message-group API for one GroupBean, keyed either by message source id or by group id.
 * Both requests use the same API with the session required and differ only in the post key.
 * cancelAll just calls the inherited onDestroy.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.GroupBean;

/** Reads a message group, by its source or by its id. */
public class GroupRequest extends Business {

    public void requestGroupBySourceId(String msgSrcId, ResultListener<GroupBean> listener) {
        ApiParams params = new ApiParams("tuya.m.msg.group.get", "1.0");
        params.setSessionRequire(true);
        params.putPostData("msgSrcId", msgSrcId);
        asyncRequest(params, GroupBean.class, listener);
    }

    public void requestGroupByGroupId(String msgGroupId, ResultListener<GroupBean> listener) {
        ApiParams params = new ApiParams("tuya.m.msg.group.get", "1.0");
        params.setSessionRequire(true);
        params.putPostData("groupId", msgGroupId);
        asyncRequest(params, GroupBean.class, listener);
    }

    public void cancelAll() {
        onDestroy();
    }
}

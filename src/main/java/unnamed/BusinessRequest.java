/*
 * Builds API requests for the message centre and sends them asynchronously through Business, which
 * passes the parsed result to the given listener. cancelAll delegates to Business.onDestroy.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.MessageHasNew;

/** The message centre's requests: which kinds hold unread messages, and actions on a message group. */
public class BusinessRequest extends Business {

    public void requestHasNewMessage(ResultListener<MessageHasNew> listener) {
        ApiParams params = new ApiParams("tuya.m.msg.remind.new", "1.0");
        // Both requests need a logged-in session.
        params.setSessionRequire(true);
        asyncRequest(params, MessageHasNew.class, listener);
    }

    public void requestGroupAction(int msgSrcType, String msgGroupId, String actionId, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("tuya.m.msg.group.action", "1.0");
        params.setSessionRequire(true);
        // The three fields go in the POST body, and the response is parsed as a Boolean.
        params.putPostData("msgSrcType", msgSrcType);
        params.putPostData("msgGroupId", msgGroupId);
        params.putPostData("actionId", actionId);
        asyncRequest(params, Boolean.class, listener);
    }

    public void cancelAll() {
        onDestroy();
    }
}

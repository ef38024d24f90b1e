/*
 * Builds two session-bound API calls keyed by group id and device id, and runs them on this
 * Business itself. The query parses the reply into a DeviceSyncControlBean. The update posts two
 * numbers and reports a Boolean result to the caller's listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.DeviceSyncControlBean;

/** The cloud requests of a device's synchronous control within a group. */
public class DevSyncBusiness extends Business {

    public void queryDevSyncControl(long groupId, String devId, ResultListener<DeviceSyncControlBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.sync.control.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, DeviceSyncControlBean.class, listener);
    }

    /**
     * val1 and val2 are sent unchanged as value1 and value2.
     */
    public void updateDevSyncControl(long groupId, String devId, long val1, long val2, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.sync.control.update", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("value1", val1);
        apiParams.putPostData("value2", val2);
        asyncRequestBoolean(apiParams, listener);
    }
}

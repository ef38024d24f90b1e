/*
 * Sends the panel's cloud requests about device links, multi-control links and groups. Each method
 * builds its ApiParams through params, posts its arguments, and hands the request to the Business
 * helper that fits the answer: asyncArrayList for lists, asyncRequestBoolean for yes/no answers,
 * and asyncRequest for one bean or raw JSON text. Results come back through the listener passed
 * in.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.DevLinkBean;
import com.tuya.smart.panel.base.bean.GroupExprBean;
import com.tuya.smart.panel.base.bean.GroupMutilExprBean;
import com.tuya.smart.panel.base.bean.MenuSwitchDetailBean;
import com.tuya.smart.panel.base.bean.PanelMutilGroupLinkBean;

import java.util.ArrayList;
import java.util.List;

/** The panel's cloud requests: device links, multi-control links and groups. */
public class PanelBusiness extends Business {

    /**
     * Every request uses API version 1.0 and requires the signed-in session.
     */
    private static ApiParams params(String apiName) {
        ApiParams apiParams = new ApiParams(apiName, "1.0");
        apiParams.setSessionRequire(true);
        return apiParams;
    }

    /** The other devices linked with a device. */
    public void queryDevLinks(String devId, ResultListener<ArrayList<DevLinkBean>> listener) {
        ApiParams apiParams = params("tuya.m.device.link.list");
        apiParams.putPostData("devId", devId);
        // The answer is parsed as a list of DevLinkBean.
        asyncArrayList(apiParams, DevLinkBean.class, listener);
    }

    /** Links a device with these devices, in place of its links so far. */
    public void saveDevLinks(String devId, List<DevLinkBean> devLinks, ResultListener<Boolean> listener) {
        ApiParams apiParams = params("tuya.m.device.link.save");
        apiParams.putPostData("devId", devId);
        // The links go as one JSON text field and not as separate parameters.
        apiParams.putPostData("links", JSON.toJSONString(devLinks));
        asyncRequestBoolean(apiParams, listener);
    }

    /** Every device of a device's link group, itself included. */
    public void queryDevLinkList(String devId, ResultListener<ArrayList<DevLinkBean>> listener) {
        ApiParams apiParams = params("tuya.m.device.link.group.get");
        apiParams.putPostData("devId", devId);
        asyncArrayList(apiParams, DevLinkBean.class, listener);
    }

    /** Takes a device out of its link group. */
    public void removeDevLink(String devId, ResultListener<Boolean> listener) {
        ApiParams apiParams = params("tuya.m.device.link.remove");
        apiParams.putPostData("devId", devId);
        // The answer is only whether the removal succeeded.
        asyncRequestBoolean(apiParams, listener);
    }

    public void queryGroupLink(String gwId, String groupId, ResultListener<PanelMutilGroupLinkBean> listener) {
        ApiParams apiParams = params("tuya.m.device.multi.control.link.get");
        apiParams.putPostData("gwId", gwId);
        apiParams.putPostData("groupId", groupId);
        // The answer is parsed into a single PanelMutilGroupLinkBean.
        asyncRequest(apiParams, PanelMutilGroupLinkBean.class, listener);
    }

    public void queryMenuSwitchDetail(String devId, ResultListener<MenuSwitchDetailBean> listener) {
        ApiParams apiParams = params("tuya.m.device.multi.control.switch.get");
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, MenuSwitchDetailBean.class, listener);
    }

    public void queryGroupMutilExpr(String id, ResultListener<GroupMutilExprBean> listener) {
        ApiParams apiParams = params("tuya.m.device.multi.control.detail");
        apiParams.putPostData("id", id);
        // The id is that of a multi-control link.
        asyncRequest(apiParams, GroupMutilExprBean.class, listener);
    }

    /** Saves a multi-control link (a new one without id) with its switches; answers the link, or null when it ended. */
    public void saveGroupMutilExpr(String id, String name, boolean enabled, List<GroupExprBean.GroupDetailBean> switches,
                                   ResultListener<GroupMutilExprBean> listener) {
        ApiParams apiParams = params("tuya.m.device.multi.control.save");
        // A null id leaves the key out entirely rather than sending an empty value.
        if (id != null) {
            apiParams.putPostData("id", id);
        }
        apiParams.putPostData("name", name);
        apiParams.putPostData("enabled", enabled);
        // The switches are sent as a JSON array; PanelMultiPresenter puts its own switch first in
        // this list.
        apiParams.putPostData("groupDetail", JSON.toJSONString(switches));
        asyncRequest(apiParams, GroupMutilExprBean.class, listener);
    }

    /** The group as JSON. */
    public void queryGroupInfo(long groupId, ResultListener<String> listener) {
        ApiParams apiParams = params("tuya.m.device.group.get");
        // Unlike the other calls, the group id is posted as a number.
        apiParams.putPostData("groupId", groupId);
        // Asking for String.class passes the answer on as unparsed JSON text.
        asyncRequest(apiParams, String.class, listener);
    }

    /** The group's extra settings as JSON. */
    public void queryGroupExtra(long groupId, ResultListener<String> listener) {
        ApiParams apiParams = params("tuya.m.device.group.extra.get");
        apiParams.putPostData("groupId", groupId);
        asyncRequest(apiParams, String.class, listener);
    }
}

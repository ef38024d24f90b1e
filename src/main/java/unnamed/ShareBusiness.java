/*
 * Queries sharing-owner info for a single device or a device group, and removes a shared group, by
 * posting resource id and type pairs. The device and group lookups call the same endpoint and
 * differ only in resType and in the id type, String versus long. Results arrive through the
 * listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.ShareInfoBean;

public class ShareBusiness extends Business {

    public void getShareInfoByDevId(String devId, ResultListener<ShareInfoBean> listener) {
        L.d("PanelShareBusiness", "--devId--" + devId);
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.resowner.find", "1.0");
        apiParams.putPostData("resId", devId);
        // resType "device" with a String id selects a device; the group variants below send
        // "device_group" with a long id.
        apiParams.putPostData("resType", "device");
        asyncRequest(apiParams, ShareInfoBean.class, listener);
    }

    public void getShareInfoByGroupId(long groupId, ResultListener<ShareInfoBean> listener) {
        L.d("PanelShareBusiness", "--devId--" + groupId);
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.resowner.find", "1.0");
        apiParams.putPostData("resId", groupId);
        apiParams.putPostData("resType", "device_group");
        asyncRequest(apiParams, ShareInfoBean.class, listener);
    }

    public void removeShareGroup(long groupId, ResultListener<Boolean> listener) {
        L.d("Business", "--groupId--" + groupId);
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.remove.res", "1.0");
        apiParams.putPostData("resId", groupId);
        apiParams.putPostData("resType", "device_group");
        // asyncRequestBoolean delivers the reply to the listener as a Boolean instead of parsing a
        // bean class.
        asyncRequestBoolean(apiParams, listener);
    }
}

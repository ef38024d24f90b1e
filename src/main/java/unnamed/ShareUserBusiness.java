package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;

import java.util.ArrayList;

/** The cloud requests of the users the account shares devices with. */
public class ShareUserBusiness extends Business {

    /**
     * Needs a signed-in session; SharedSentPresenter shows a null result list as empty.
     */
    public void querySharedUsers(ResultListener<ArrayList<SharedUserInfoBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.user.list", "1.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, SharedUserInfoBean.class, listener);
    }

    /** Stops sharing every device with the user. */
    public void removeSharedUser(long memberId, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.sharing.sharer.user.remove", "1.0");
        apiParams.setSessionRequire(true);
        // The id SharedSentPresenter reads with getMemeberId from a listed user.
        apiParams.putPostData("memberId", memberId);
        asyncRequestBoolean(apiParams, listener);
    }
}

/*
 * Fetches group-related panel data through PanelBusiness. Group links are fetched by gateway and
 * group id; menu switch details and queryGroupMutilExpr data by id; group info and extra data by
 * group id. Each query reports success and failure through the base model with its own code pair:
 * the success code is odd and the failure code is one higher. The pairs are links 1005/1006,
 * queryGroupMutilExpr 1003/1004, group info 1007/1008, menu switch details 1009/1010 and group
 * extra 1011/1012. onDestroy hands cleanup to the business object.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.panel.base.bean.GroupMutilExprBean;
import com.tuya.smart.panel.base.bean.MenuSwitchDetailBean;
import com.tuya.smart.panel.base.bean.PanelMutilGroupLinkBean;

public class PanelGroupModel extends BaseModel {

    private PanelBusiness business;

    public PanelGroupModel(Context context, SafeHandler handler) {
        super(context, handler);
        business = new PanelBusiness();
    }

    /**
     * Both the gateway id and the group id go to the request; the link bean is reported as
     * returned.
     */
    public void queryGroupLink(String gwId, String groupId) {
        business.queryGroupLink(gwId, groupId, new Business.ResultListener<PanelMutilGroupLinkBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, PanelMutilGroupLinkBean panelMutilGroupLinkBean, String s) {
                resultError(1006, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, PanelMutilGroupLinkBean linkBean, String s) {
                resultSuccess(1005, linkBean);
            }
        });
    }

    public void queryMenuSwitchDetail(String id) {
        business.queryMenuSwitchDetail(id, new Business.ResultListener<MenuSwitchDetailBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MenuSwitchDetailBean menuSwitchDetailBean, String s) {
                resultError(1010, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MenuSwitchDetailBean mutilExprBean, String s) {
                resultSuccess(1009, mutilExprBean);
            }
        });
    }

    public void queryGroupMutilExpr(String id) {
        business.queryGroupMutilExpr(id, new Business.ResultListener<GroupMutilExprBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, GroupMutilExprBean groupMutilExprBean, String s) {
                resultError(1004, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, GroupMutilExprBean mutilExprBean, String s) {
                resultSuccess(1003, mutilExprBean);
            }
        });
    }

    public void queryGroupInfo(long groupId) {
        business.queryGroupInfo(groupId, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                resultError(1008, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                // Reports the raw result of the response rather than the String passed to this
                // callback.
                resultSuccess(1007, businessResponse.getResult());
            }
        });
    }

    public void queryGroupExtra(long groupId) {
        business.queryGroupExtra(groupId, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                resultError(1012, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                // As in queryGroupInfo, the raw response result is reported, not the callback's
                // String argument.
                resultSuccess(1011, businessResponse.getResult());
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
    }
}

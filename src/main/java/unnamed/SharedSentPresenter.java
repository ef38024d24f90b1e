/*
 * Drives the "shared by me" page through ShareUserBusiness and the ISharedSentView. Loading ends
 * the view's refreshing state whether it succeeds or fails, then shows either the users or a toast
 * with the cloud's message. Removing a user asks first in a dialog, and on success loads the whole
 * list again instead of editing it. Opening a user and adding one both go through UrlRouter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.SharedUserInfoBean;
import com.tuya.smart.sharedevice.view.ISharedSentView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;

/** The "shared by me" page: loads the users, opens one, stops sharing with one, adds one. */
public class SharedSentPresenter extends BasePresenter {
    private final Context context;
    private final ISharedSentView view;
    private final ShareUserBusiness business = new ShareUserBusiness();

    public SharedSentPresenter(Context context, ISharedSentView view) {
        this.context = context;
        this.view = view;
    }

    public void loadSharedUsers() {
        business.querySharedUsers(new Business.ResultListener<ArrayList<SharedUserInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<SharedUserInfoBean> users, String apiName) {
                // Both callbacks end the refreshing state, so it stops on failure too.
                view.hideRefreshing();
                ToastUtil2.showToast(context, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<SharedUserInfoBean> users, String apiName) {
                view.hideRefreshing();
                // A null list is shown as an empty one, so the view is never given null.
                view.showSharedUsers(users == null ? new ArrayList<SharedUserInfoBean>() : users);
            }
        });
    }

    /** Opens the devices shared with the user. */
    public void onUserClick(SharedUserInfoBean user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("sharedUser", user);
        // The route receives the whole user bean, as a Serializable under "sharedUser".
        UrlRouter.execute(UrlRouter.makeBuilder(context, "share_user_detail", bundle));
    }

    /** Asks, then stops sharing with the user. */
    public void onUserLongClick(final SharedUserInfoBean user) {
        // The dialog names the user by remark name when one is set, and by user name otherwise.
        String name = TextUtils.isEmpty(user.getRemarkName()) ? user.getUserName() : user.getRemarkName();
        FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.sharedevice_remove_share_title),
                context.getString(R.string.sharedevice_remove_share_content, name), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        business.removeSharedUser(user.getMemeberId(), new Business.ResultListener<Boolean>() {
                            @Override
                            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                                ToastUtil2.showToast(context, response.getErrorMsg());
                            }

                            @Override
                            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                                // Reloads from the cloud so the list reflects the removal; a
                                // failed removal only shows a toast.
                                loadSharedUsers();
                            }
                        });
                    }

                    // Cancelling closes the dialog with no request.
                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    public void onAddClick() {
        UrlRouter.execute(UrlRouter.makeBuilder(context, "add_share"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the base presenter first, then the business object.
        business.onDestroy();
    }
}

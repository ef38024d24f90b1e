/*
 * Checks the Wi-Fi entry before handing it back to the calling page. goToNextStep inspects the
 * password inherited from WifiChoosePresenter2 and either returns the ssid and password at once or
 * first asks the user in a confirm dialog. Confirming either dialog returns the same result as the
 * direct path, and cancelling leaves the page open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class WifiPasswordConfirmPresenter extends WifiChoosePresenter2 {
    public WifiPasswordConfirmPresenter(Context context, IWifiChooseView view, BaseFragment2 fragment, boolean cacheSSIDPWd) {
        super(context, view, fragment, cacheSSIDPWd);
    }

    @Override
    protected void goToNextStep() {
        // The empty check runs first, so an empty password shows the no-password dialog; "a b"
        // shows the space dialog, and "abc" returns at once.
        if (TextUtils.isEmpty(password)) {
            confirmNoCode();
        } else if (password.contains(" ")) {
            confirmSpaceInSsid();
        } else {
            onWifiDisconnected();
        }
    }

    /**
     * Sets result code 100002 and closes the page through the navigator with 4. The ssid and
     * password extras are added only when the ssid is non-empty, so an empty ssid returns an
     * intent with no extras; with a null context nothing happens.
     */
    private void onWifiDisconnected() {
        if (context != null) {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(ssid)) {
                intent.putExtra("wifi_ssid", ssid);
                intent.putExtra("wifi_pass", password);
            }
            ((Activity) context).setResult(100002, intent);

            ActivityNavigator.finishActivity((Activity) context, 4);
        }
    }

    /**
     * Shown when the password contains a space; confirming continues exactly as a valid password
     * would.
     */
    private void confirmSpaceInSsid() {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.ty_add_network_blank),
                context.getString(R.string.ty_add_network_nocode_goon),
                context.getString(R.string.action_back), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        onWifiDisconnected();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    private void confirmNoCode() {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.ty_add_network_nocode),
                context.getString(R.string.ty_add_network_nocode_goon),
                context.getString(R.string.action_back), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        onWifiDisconnected();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }
}

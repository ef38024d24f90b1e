/*
 * Wi-Fi choose presenter for the QR-code flow that dispatches config type 11 with the chosen SSID
 * and password, first showing a warning dialog when either value is long.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class QcWifiChoosePresenter extends WifiChoosePresenter2 {
    public QcWifiChoosePresenter(Context context, IWifiChooseView iWifiChooseView,
                                 BaseFragment2 fragment, boolean fromEzActivator) {
        super(context, iWifiChooseView, fragment, fromEzActivator);
    }

    @Override
    protected void goToNextStep() {
        // Both values must be at most 20 characters to go straight on; for example, a 21-character
        // password or a 25-character SSID shows the dialog instead. Confirming the dialog
        // dispatches the same config and cancelling does nothing, so long values are flagged, not
        // rejected.
        if (ssid.length() <= 20 && password.length() <= 20) {
            dispatchConfig(11, ssid, password);
        } else {
            showLongInfoDialog(11, ssid, password);
        }
    }

    private void showLongInfoDialog(final int configType, final String ssid, final String password) {
        FamilyDialogUtils.showConfirmDialog((Activity) context,
                context.getString(AppResources.string.wifi_info_long_title),
                context.getString(AppResources.string.wifi_info_long_content),
                context.getString(AppResources.string.ty_ez_status_failed_know),
                new FamilyDialogUtils.ConfirmAndCancelListener() {

                    @Override
                    public void onConfirmClick() {
                        dispatchConfig(configType,ssid,password);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }
}

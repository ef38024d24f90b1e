/*
 * Drives the QR-code camera configuration flow as a chain of pages switched by event codes. When
 * the config is ready it shows the Wi-Fi choose page. Event 11 then opens the connect-help page,
 * 18 the camera QR page and 12 the bind page, each given a bundle with SSID, password and token,
 * plus the QcDeviceConfigModel help URL for the first two. Codes 13 and 14 show the success page
 * or a failure dialog, and 15 closes the page. The handlers for 11 and 12 read extra_key_ keys, 18
 * reads INTENT_CONFIG_DEV_ keys, and all write the INTENT_CONFIG_DEV_ form.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Map;

public class QcConfigPresenter extends DeviceConfigPresenter2 {

    public QcConfigPresenter(Context context, IDeviceConfigView deviceConfigView) {
        super(context, deviceConfigView);
    }

    @Override
    public void onConfigReady() {
        openWifiChoosePage();
    }

    public void openWifiChoosePage() {
        QcWifiChooseFragment wifiChooseFragment = new QcWifiChooseFragment();
        view.showFragment(wifiChooseFragment);
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new QcDeviceConfigModel(context);
    }

    @Override
    public void onEventMainThread(CodeEvent event) {
        // The base handler runs first for every code; unlisted codes get only that base handling.
        super.onEventMainThread(event);
        int eventCode = event.getCode();
        switch (eventCode) {
            case 15:
                closePage();
                break;
            case 18:
                openQrCodePage(event.getBundle());
                break;
            case 11:
                openQrConnectHelpPage(event.getBundle());
                break;
            case 12:
                startQcFlow(event.getBundle());
                break;
            case 13:
                openBindSuccessPage();
                break;
            case 14:
                showFailureDialog2();
                break;
            default:
                break;
        }
    }

    protected void openBindSuccessPage() {
        view.showFragment(new CameraBindSuccessFactory());
        // The StatManager count is 1 for success and 2 for failure, which showFailureDialog2 sets.
        StatManager.getInstance().setCount(1);
    }

    private void startQcFlow(Bundle args) {
        Bundle bundle = new Bundle();
        String ssid = args.getString("extra_key_ssid");
        String password = args.getString("extra_key_pwd");
        String token = args.getString("extra_key_token");
        bundle.putString("INTENT_CONFIG_DEV_SSID", ssid);
        bundle.putString("INTENT_CONFIG_DEV_PASSWORD", password);
        bundle.putString("INTENT_CONFIG_DEV_TOKEN", token);
        startQcBindFlow(bundle);
    }

    private void startQcBindFlow(Bundle bundle) {
        // Earlier pages are cleared before the bind page is shown.
        view.removeFragments();
        showFragment(new CameraBindFragment(), bundle);
        StatManager statManager = StatManager.getInstance();
        Map<String, Object> configData = new HashMap<>();
        configData.put("config_type", "qc");
        // If tracking is already active, the config type is sent into it; otherwise a new tracked
        // event is started with the fixed tag.
        if (statManager.isTracked()) {
            statManager.sendEventData(configData);
        } else {
            statManager.trackEventWithTag(configData, "4fe07b5de306e577c49baa22d9624e43");
        }
    }

    private void showFailureDialog2() {
        // The dialog is kept in the inherited dialog field. Both buttons finish the activity;
        // confirm returns true and cancel false to the dialog helper.
        dialog = FamilyDialogUtils.showCustomViewDialog((Activity) context,
                context.getString(AppResources.string.config_failure_title), "",
                LayoutInflater.from(context).inflate(AppResources.layout.config_failure_tips_layout, null),
                "",
                context.getString(AppResources.string.config_failure_try_again),
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        view.finishActivity();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        view.finishActivity();
                        return false;
                    }
                });
        StatManager.getInstance().setCount(2);
    }

    private void openQrCodePage(Bundle args) {
        Bundle bundle = new Bundle();
        String ssid = args.getString("INTENT_CONFIG_DEV_SSID");
        String password = args.getString("INTENT_CONFIG_DEV_PASSWORD");
        String token = args.getString("INTENT_CONFIG_DEV_TOKEN");
        bundle.putString("INTENT_CONFIG_DEV_SSID",ssid);
        bundle.putString("INTENT_CONFIG_DEV_PASSWORD",password);
        bundle.putString("INTENT_CONFIG_DEV_TOKEN",token);
        // statusModel is the QcDeviceConfigModel from createStatusModel, so this is the Qc help
        // URL that CameraQrPresenter.openConfigHelp later reads.
        bundle.putString("helpUrl",statusModel.getHelpUrl());
        showFragment(new CameraQrFragment(),bundle);
    }

    private void openQrConnectHelpPage(Bundle args) {
        Bundle bundle = new Bundle();
        // Reads the extra_key_ form and writes the INTENT_CONFIG_DEV_ form; QrConnectHelpFragment
        // later posts these same arguments as event 18, which openQrCodePage reads.
        String ssid = args.getString("extra_key_ssid");
        String password = args.getString("extra_key_pwd");
        String token = args.getString("extra_key_token");
        bundle.putString("INTENT_CONFIG_DEV_SSID",ssid);
        bundle.putString("INTENT_CONFIG_DEV_PASSWORD",password);
        bundle.putString("INTENT_CONFIG_DEV_TOKEN",token);
        bundle.putString("helpUrl",statusModel.getHelpUrl());
        showFragment(new QrConnectHelpFragment(),bundle);
    }
}

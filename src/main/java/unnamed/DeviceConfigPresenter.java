/*
 * Coordinates the AP configuration screens by reacting to numbered CodeEvents and to ModelEvents
 * that choose a config category. Code 10 turns ssid, password and token from the event bundle into
 * arguments for the AP binding fragment. Code 9 adds the Wi-Fi tip fragment, 3 shows a page, 4
 * opens the failure page with help links, and 6 closes the page. Choosing EZ starts a separate
 * activity flagged with extra_config_from_change. A presenter built with that flag shows the
 * password fragment during construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;

import java.util.HashMap;
import java.util.Map;

public class DeviceConfigPresenter extends DeviceConfigPresenter2 implements DevConfigChangeFragmentEvent{

    public DeviceConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
        // A mode change brings the user here with this flag set, so the password fragment is shown
        // during construction.
        if (((Activity) context).getIntent().getBooleanExtra("extra_config_from_change", false)) {
            onConfigReady();
        }
    }


    /**
     * Show ap password fragment
     */
    @Override
    public void onConfigReady() {
        showApConfigFragment();
    }

    public void showApConfigFragment() {
        DevicePasswordFragment fragment = new DevicePasswordFragment();
        view.showFragment(fragment);
    }

    public void launchEzConfigActivity() {
        Intent intent = new Intent(context, DeviceEzConfigActivity.class);
        intent.putExtra("extra_config_from_change", true);
        // Request code 911; the extra marks the EZ activity as reached through a mode change.
        ActivityNavigator.startActivityForResult((Activity) context, intent, 911, Activity.RESULT_CANCELED, true);
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context context) {
        return new ApConfigTextProvider(context);
    }

    @Override
    public void onEventMainThread(CodeEvent event) {
        switch (event.getCode()) {
            case 10:
                prepareApConfigArgs(event.getBundle());
                break;
            case 9:
                showConfigFragment(event.getBundle());
                break;
            case 3:
                showEzConfigFragment();
                break;
            case 4:
                // Both the AP and the EZ help URLs come from the status model's type config.
                openFailurePage(0, statusModel.getTypeConfigBean().getApHelpUrl(), statusModel.getTypeConfigBean().getEzHelpUrl());
                break;
            case 6:
                closePage();
                break;
            default:
                break;
        }
    }

    private void startApConfig(Bundle bundle) {
        // Earlier fragments are removed first, so the binding fragment does not stack on top of
        // them.
        view.removeFragments();
        ApBindDeviceFragment fragment = new ApBindDeviceFragment();
        showFragment(fragment, bundle);

        StatManager statManager = StatManager.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("config_type", "ap");
        // The config_type=ap event is sent directly when tracking is already set up; otherwise it
        // is tracked under a fixed tag.
        if(statManager.isTracked()) {
            statManager.sendEventData(map);
        } else {
            statManager.trackEventWithTag(map, "4fe07b5de306e577c49baa22d9624e43");
        }
    }

    private void prepareApConfigArgs(Bundle bundle) {
        // Copies the event's extra_key_* values to INTENT_CONFIG_DEV_* keys. A missing entry
        // becomes a null value.
        Bundle parameter = new Bundle();
        parameter.putString("INTENT_CONFIG_DEV_SSID", bundle.getString("extra_key_ssid"));
        parameter.putString("INTENT_CONFIG_DEV_PASSWORD", bundle.getString("extra_key_pwd"));
        parameter.putString("INTENT_CONFIG_DEV_TOKEN", bundle.getString("extra_key_token"));
        startApConfig(parameter);
    }

    private void showEzConfigFragment() {
        BindSuccessPresenterFactory fragment = new BindSuccessPresenterFactory();
        showPage(fragment);
    }

    private void showConfigFragment(Bundle bundle) {
        ApWifiTipFragment wifiChooseFragment = new ApWifiTipFragment();
        wifiChooseFragment.setArguments(bundle);
        view.addFragment(wifiChooseFragment);
    }

    @Override
    public void onEvent(final ModelEvent event){
        // Any open dialog is dismissed first. The category is handled 50 ms later on mHandler, and
        // event is final so the Runnable can read it.
        if(dialog != null) {
            dialog.dismiss();
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideTipContent();
                // Compared by reference; a category other than AP or EZ only hides the tip
                // content.
                if (event.getData() == ConfigCategory.AP) {
                    onConfigReady();
                } else if (event.getData() == ConfigCategory.EZ) {
                    launchEzConfigActivity();
                }
            }
        }, 50);
    }

}

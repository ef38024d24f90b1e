/*
 * Drives the gateway configuration screen. It shows the sub-device bind fragment for a chosen
 * gateway, then switches screens on CodeEvent codes delivered on the main thread: 40001 swaps in
 * the bind-success fragment, 40002 shows a failure dialog, and 30003 tells the view to exit. It
 * registers on the SDK event bus in the constructor and unregisters only in onDestroy, so
 * onDestroy must run to stop receiving events. The status model supplies the help URLs used by the
 * failure dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.result.activity.ConfigHelpActivity;
import com.tuya.smart.deviceconfig.wired.view.IGatewayConfigView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Map;

public class GwConfigPresenter extends BasePresenter implements DevConfigChangeFragmentEvent {

    private Context context;
    private IGatewayConfigView view;
    private IDeviceStatusModel statusModel;

    public GwConfigPresenter(Context context, IGatewayConfigView view) {
        super(context);
        this.context = context;
        this.view = view;
        // The model comes from an overridable factory method, which here returns the gateway EZ
        // variant.
        statusModel = createStatusModel(context);
        TuyaSdk.getEventBus().register(this);
    }

    public void showGwConfig(HgwBean hgwBean) {
        Bundle args = new Bundle();
        SubBindDeviceFragment subBindDeviceFragment = new SubBindDeviceFragment();
        // GwDevBindPresenter reads the gateway from its fragment's arguments under this same
        // "hgwBean" key.
        args.putParcelable("hgwBean", hgwBean);
        subBindDeviceFragment.setArguments(args);
        view.replaceFragment(subBindDeviceFragment);
        view.onBindFragmentShown();

        StatManager statManager = StatManager.getInstance();
        Map<String, Object> statExtra = new HashMap<>();
        statExtra.put("config_type", "gw");
        // Once tracking has started the stat event is sent directly; otherwise tracking begins
        // with the fixed tag and this extra.
        if (statManager.isTracked()) {
            statManager.sendEventData(statExtra);
        } else {
            statManager.trackEventWithTag(statExtra, "4fe07b5de306e577c49baa22d9624e43");
        }
    }

    @Override
    public void onEventMainThread(CodeEvent event) {
        switch (event.getCode()) {
            case 40001:
                //配网成功
                showBindFragment(event.getBundle());
                break;
            case 40002:
                //配网失败
                showConfigFailure();
                break;
            case 30003:
                view.onBindExit();
                break;
        }
    }

    /**
     * Subclasses override this to choose which config bean the failure dialog takes its help URLs
     * from.
     */
    public IDeviceStatusModel createStatusModel(Context context) {
        return new GwEzDeviceConfigModel(context);
    }

    protected void showConfigFailure() {
        // The confirm button finishes the activity. The cancel button opens the help page with
        // both the AP and EZ URLs from the status model's config bean.
        FamilyDialogUtils.showCustomViewDialog((Activity) context, "", "", LayoutInflater.from(context).inflate(R.layout.config_failure_icon_layout, null), context.getString(R.string.ty_ez_help),
                context.getString(R.string.ty_ez_status_failed_know), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object obj) {
                        view.finishActivity();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object obj) {
                        openHelpPage(statusModel.getConfigBean().getApHelpUrl(), statusModel.getConfigBean().getEzHelpUrl());
                        return false;
                    }
                });

        // The stat count is 2 on failure, against 1 on success in showBindFragment.
        StatManager.getInstance().setCount(2);
    }

    public void openHelpPage(String apHelpUrl, String ezHelpUrl) {
        Intent intent = new Intent(context, ConfigHelpActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("AP_HELP_URL", apHelpUrl);
        intent.putExtra("EZ_HELP_URL", ezHelpUrl);
        intent.putExtra("Title", context.getString(R.string.ty_ez_help));
        // A non-empty common FAQ address stored in preferences is added as the page URI; an empty
        // or missing one is left out.
        String commonConfigHelpUrl = PreferencesUtil.getString("common_config_faq");
        if (!TextUtils.isEmpty(commonConfigHelpUrl)) {
            intent.putExtra("Uri", commonConfigHelpUrl);
        }
        context.startActivity(intent);
    }

    private void showBindFragment(Bundle bundle) {
        BaseBindSuccessFragment baseBindSuccessFragment = new BindDeviceSuccessFragment();
        // The event's bundle becomes the success fragment's arguments unchanged.
        baseBindSuccessFragment.setArguments(bundle);
        view.replaceFragment(baseBindSuccessFragment);

        StatManager.getInstance().setCount(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }
}

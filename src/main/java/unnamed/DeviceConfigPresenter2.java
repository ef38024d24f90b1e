/*
 * Base presenter for the pairing-configuration screen. A subclass supplies the status model and
 * reacts when configuration is ready. This class shows the model's tips, swaps fragments, and
 * opens the help, web and failure pages. It listens on the SDK event bus from construction until
 * onDestroy. Result pages set a shared StatManager count, 1 for the success page and 2 for the
 * failure path, which onDestroy turns into the reported outcome.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.deviceconfig.base.eventbus.event.WifiChoosePageEvent;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigHelpActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.HashMap;
import java.util.Map;

public abstract class DeviceConfigPresenter2 extends BasePresenter implements DevConfigChangeFragmentEvent, WifiChoosePageEvent, PageCloseEvent {

    protected Context context;
    protected final IDeviceConfigView view;
    protected Dialog dialog;
    protected IDeviceStatusModel statusModel;

    public DeviceConfigPresenter2(Context context, IDeviceConfigView view) {

        this.context = context;
        this.view = view;
        // Called during this constructor, before any subclass field initializers run, so an
        // implementation can rely only on the context argument.
        this.statusModel = createStatusModel(context);
        TuyaSdk.getEventBus().register(this);
    }

    public abstract IDeviceStatusModel createStatusModel(Context context);

    public abstract void onConfigReady();

    /**
     * Does nothing unless the model exists and has a tip. The help text appears 500 ms after the
     * buttons and image, posted through mHandler.
     */
    public void showDeviceStatus() {

        if (statusModel != null && statusModel.getTip() != null) {
            view.showButtonText(statusModel.getAddButtonText(), statusModel.getHelpButtonText());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    view.showHelpText(statusModel.getTip());
                }
            }, 500);
            view.showStatusImage(statusModel.getTipIconUrl());
        }
    }

    protected void showFragment(BaseFragment2 fragment, Bundle b) {

        fragment.setArguments(b);
        view.showFragment(fragment);
    }

    protected void showPage(BaseBindSuccessFragment fragment) {

        view.showFragment(fragment);
        // Marks the outcome as success for the end event sent in onDestroy.
        StatManager.getInstance().setCount(1);
    }

    public void openUriPage(DeviceConfigActivity activity) {

        if (statusModel != null && statusModel.getHelpUrl() != null) {
            openWebView(activity, statusModel.getHelpUrl(), true);
        }
    }

    public static void openWebView(Activity activity, String url, boolean isBaseActivity) {

        Intent intent = new Intent(activity, ConfigDeviceWebViewActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("Uri", url);
        intent.putExtra("extra_from_base_handle_config", isBaseActivity);
        activity.startActivity(intent);
    }

    public void closePage() {

        view.finishPage();
    }

    /**
     * Opens the failure activity with both help URLs, removes the current fragments and marks the
     * outcome as failure.
     */
    protected void openFailurePage(int configWay, String apUrl, String ezUrl) {

        Intent intent = new Intent(context, ConfigFailureActivity.class);
        intent.putExtra("CONFIG_WAY", configWay);
        intent.putExtra("AP_HELP_URL", apUrl);
        intent.putExtra("EZ_HELP_URL", ezUrl);
        context.startActivity(intent);
        view.removeFragments();
        StatManager.getInstance().setCount(2);
    }

    /**
     * Confirm closes the activity. The other button opens the help page when the model has a type
     * config, and returns false.
     */
    protected void showFailureDialog() {

        dialog = FamilyDialogUtils.showCustomViewDialog((Activity) context, "", "",
                LayoutInflater.from(context).inflate(AppResources.LayoutIds.config_failure_icon_layout, null),
                context.getString(AppResources.StringIds.ty_ez_help), context.getString(AppResources.StringIds.ty_ez_status_failed_know),
                new BooleanConfirmAndCancelListener() {

                    @Override
                    public boolean onConfirm(Object obj) {

                        view.finishActivity();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object obj) {

                        if (statusModel != null && statusModel.getTypeConfigBean() != null) {
                            openHelpPage(statusModel.getTypeConfigBean().getApHelpUrl(), statusModel.getTypeConfigBean().getEzHelpUrl());
                        }
                        return false;
                    }
                });
        StatManager.getInstance().setCount(2);
    }

    public void openHelpPage(String apUrl, String ezUrl) {

        Intent intent = new Intent(context, ConfigHelpActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("AP_HELP_URL", apUrl);
        intent.putExtra("EZ_HELP_URL", ezUrl);
        intent.putExtra("Title", context.getString(AppResources.StringIds.ty_ez_help));
        // The Uri extra is added only when a non-empty FAQ address is stored in preferences.
        String _uri = PreferencesUtil.getString("common_config_faq");
        if (!TextUtils.isEmpty(_uri)) {
            intent.putExtra("Uri", _uri);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
        // Cached configuration is cleared on every teardown.
        DeviceConfigCache.getInstance().clear();
        StatManager s = StatManager.getInstance();
        // Example: count 1 reports success, 2 reports failure, and any other value reports cancel.
        // Nothing is sent unless tracking is on.
        if (s.isTracked()) {
            Map<String, Object> params = new HashMap<String, Object>();
            if (s.getCount() == 1) {
                params.put("config_result", "success");
            } else if (s.getCount() == 2) {
                params.put("config_result", "failure");
            } else {
                params.put("config_result", "cancel");
            }
            s.sendEndEvent(params);
        }
    }

    /**
     * Hides the tip and hands control to the subclass.
     */
    @Override
    public void onEvent(ModelEvent event) {

        view.hideTipContent();
        onConfigReady();
    }

    /**
     * Received but ignored.
     */
    @Override
    public void onEventMainThread(CodeEvent event) {

    }

    /**
     * A close event finishes the page.
     */
    @Override
    public void onEvent(CloseEvent event) {

        view.finishPage();
    }
}

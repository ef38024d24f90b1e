/*
 * Runs the Wi-Fi selection step of device setup. It reads the SSID and password from the view,
 * checks Wi-Fi and location state, and walks the user through confirmation dialogs about AP-style
 * networks, empty or spaced passwords and 5 GHz bands. It then requests an activator token for the
 * current home and product id, and posts the SSID, password and token in a Bundle under the
 * caller's request code. A connectivity receiver, active between registerReceiver and
 * unregisterReceiver, refreshes the shown SSID and any stored password. The context is cast to
 * Activity for dialogs, intents and UI-thread work, so it must be an Activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

/**
 * Abstract so that subclasses decide what follows the basic checks: startWifiConfig calls
 * goToNextStep only once Wi-Fi is enabled and the SSID is non-empty.
 */
public abstract class WifiChoosePresenter2 extends BasePresenter {

    /**
     * Must be an Activity; every dialog, getIntent and runOnUiThread call casts it.
     */
    public Context context;
    public IWifiChooseView view;
    public BaseFragment2 fragment;
    public boolean isFromEzMode;
    /**
     * When true, a lost connection in onNetworkChanged does not trigger the no-Wi-Fi dialog or the
     * view callback that goes with it.
     */
    private boolean isWaitingForWifi = false;

    /**
     * Filled only by startWifiConfig, so they hold the values captured at the last start attempt,
     * not the live view contents.
     */
    protected String ssid;
    protected String password;

    public void setWaitingForWifi(boolean waitingForWifi) {
        isWaitingForWifi = waitingForWifi;
    }

    public WifiChoosePresenter2(Context context, IWifiChooseView view, BaseFragment2 fragment, boolean isFromEzMode) {
        super(context);
        this.context = context;
        this.view = view;
        this.fragment = fragment;
        this.isFromEzMode = isFromEzMode;
        // The view hook runs only for EZ mode, once, during construction.
        if (this.isFromEzMode) {
            this.view.j();
        }
    }

    /**
     * Each early return stops the permission request: a non-empty value from view.e(), Wi-Fi
     * switched off, or location services off. In the last case checkLocationEnabled has already
     * shown its settings dialog. Request code 222 must match whatever permission-result handler
     * the screen uses.
     */
    public void checkLocationPermission() {
        if (!TextUtils.isEmpty(view.e())) {
            return;
        }
        if (NetUtils.isWifiDisabled(context)) {
            return;
        }
        if (!checkLocationEnabled()) {
            return;
        }
        requestPermission("android.permission.ACCESS_FINE_LOCATION", 222);
    }

    @SuppressLint("JavaChineseString")
    public void requestPermission(final String permission, final int requestCode) {
        boolean isPermissionGranted = PermissionUtils.requestPermission(permission, requestCode, context);
        // A refusal with no rationale to show is handled as a permanent denial, so the only way
        // forward is the app details settings page. That dialog appears only when view.i() is
        // true.
        if (!isPermissionGranted && !PermissionUtils.shouldShowRationale(permission, context)) {
            if (view.i()) {
                FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), context.getString(R.string.wifi_to_reopen_permission_location),
                        context.getString(R.string.setup), context.getString(R.string.ty_cancel),
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // A package-scheme URI naming this app makes the settings intent
                                // open this app's own details page.
                                Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
            }
        }
    }

    /**
     * Returns the current GPS state immediately and does not wait for the user. When it is off,
     * the dialog's confirm starts location settings through the fragment with request code 1315,
     * so the result arrives in the fragment's onActivityResult, not the Activity's.
     */
    public boolean checkLocationEnabled() {
        boolean enabled = PermissionUtils.isGpsEnabled(context);
        if (!enabled) {
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), context.getString(R.string.ty_notify_location_setup),
                    context.getString(R.string.setup), context.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            fragment.startActivityForResult(intent, 1315);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        }
        return enabled;
    }

    public void finishPage() {
        fragment.getActivity().finish();
    }

    /**
     * The disabled-Wi-Fi check comes first, so with Wi-Fi off the no-Wi-Fi dialog shows even when
     * the SSID is also empty.
     */
    public void startWifiConfig() {
        ssid = view.e();
        password = view.f();
        L.d("WifiChooseFragmentPresenter", "ssid:" + ssid);
        if (NetUtils.isWifiDisabled(context)) {
            showNoWifiDialog();
            return;
        } else if (TextUtils.isEmpty(ssid)) {
            showSsidEmptyDialog();
            return;
        }

        goToNextStep();
    }

    /**
     * The order decides which single dialog appears. A network matched by the SSID filter gets the
     * AP dialog before any password check. Otherwise an empty password wins over one with spaces.
     * For example, with "my pass" on an ordinary network, showBlankDialog runs, and its confirm
     * jumps straight to checkAndConfig.
     */
    protected void dispatchConfig(int requestCode, String ssid, String pwd) {
        // ap config.
        if (WifiSsidFilter.isCurrentWifiAllowed(context)) {
            showApModeDialog(requestCode, ssid);
        } else if (TextUtils.isEmpty(pwd)) {
            showNoCodeDialog(requestCode);
        } else if (pwd.contains(" ")) {
            showBlankDialog(requestCode);
        } else {
            checkAndConfig(requestCode, ssid, pwd);
        }
    }

    public void showSsidEmptyDialog() {
        FamilyDialogUtils.showConfirmDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), context.getString(R.string.wifi_ssid_empty),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                    }
                });
    }

    /**
     * The 5 GHz warning can appear only when view.h() is true and the flow is not EZ mode. Every
     * other combination goes straight to the token request.
     */
    protected void checkAndConfig(int requestCode, String ssid, String password) {
        if (view.h()) {
            if (isFromEzMode) {
                requestTokenAndConfig(requestCode, ssid, password);
            } else {
                if (!NetUtils.is5GHz(context)) {
                    requestTokenAndConfig(requestCode, ssid, password);
                } else {
                    show5gDialog(requestCode);
                }
            }
        } else {
            requestTokenAndConfig(requestCode, ssid, password);
        }
    }

    protected void requestTokenAndConfig(int requestCode, String ssid, String pwd) {
        // The product id comes from the launching Activity's intent extra and may be null if the
        // extra is absent.
        String pid = ((Activity) context).getIntent().getStringExtra("intent_data_pid");
        L.d("WifiChooseFragmentPresenter", "pid: " + pid);
        // The true call here is paired with a false call in both callbacks, so the state it sets
        // is undone whether the token request succeeds or fails.
        view.a(true);
        // The token is requested for the home currently selected in the family service.
        AbsFamilyService service = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(service.getCurrentHomeId(), pid, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                view.a(false);
                gotoConfigPage(requestCode, ssid, pwd, token);
            }

            @Override
            public void onFailure(String s, String s1) {
                view.a(false);
                // Only the second failure string is shown to the user.
                ToastUtil2.showToast(context, s1);
            }
        });
    }

    /**
     * Confirm keeps the 5 GHz network and goes directly to the token request with fresh view
     * values, skipping the password checks. Cancel hands back to the view. One stat event is sent
     * each time the dialog is shown, another on confirm.
     */
    private void show5gDialog(final int requestCode) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), context.getString(R.string.ez_notSupport_5G_tip),
                context.getString(R.string.ez_notSupport_5G_continue), context.getString(R.string.ez_notSupport_5G_change),
                new FamilyDialogUtils.ConfirmAndCancelListener() {

                    @Override
                    public void onConfirmClick() {  // continue use 5g wifi
                        requestTokenAndConfig(requestCode, view.e(), view.f());
                        StatManager.getInstance().sendStatEvent("8b2b755c1371405c2be398b8c155d70e");
                    }

                    @Override
                    public void onCancelClick() { // change 2.4g wifi
                        view.b_();
                    }
                });
        StatManager.getInstance().sendStatEvent("ed91aca05b712658626d59e3dc67d94e");
    }

    /**
     * Confirm re-enters checkAndConfig, so an empty password is accepted once the user agrees.
     * Back only closes the dialog.
     */
    private void showNoCodeDialog(final int requestCode) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), context.getString(R.string.ty_add_network_nocode),
                context.getString(R.string.ty_add_network_nocode_goon), context.getString(R.string.action_back),
                new FamilyDialogUtils.ConfirmAndCancelListener() {

                    @Override
                    public void onConfirmClick() {
                        checkAndConfig(requestCode, view.e(), view.f());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Same flow as the empty-password dialog: confirm accepts a password containing spaces and
     * continues to checkAndConfig.
     */
    private void showBlankDialog(final int requestCode) {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), context.getString(R.string.ty_add_network_blank),
                context.getString(R.string.ty_add_network_nocode_goon), context.getString(R.string.action_back),
                new FamilyDialogUtils.ConfirmAndCancelListener() {

                    @Override
                    public void onConfirmClick() {
                        checkAndConfig(requestCode, view.e(), view.f());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Its single button hands control to the view through b_(); nothing else is retried.
     */
    public void showNoWifiDialog() {
        FamilyDialogUtils.showConfirmDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), context.getString(R.string.ty_ez_current_no_wifi),
                context.getString(R.string.ty_ap_connect_go), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        view.b_();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    private void showApModeDialog(final int requestCode, String ssid) {
        // The SSID fills the format placeholder of the AP warning text, and the explanation string
        // is appended after it.
        String content = String.format(context.getString(R.string.ty_add_wifi_ap), ssid);
        content += context.getString(R.string.ty_network_add_explanation);
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context, context.getString(R.string.ty_simple_confirm_title), content,
                context.getString(R.string.ty_add_network_isap_confirm), context.getString(R.string.ty_add_network_isap_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Continuing skips the password checks in dispatchConfig and goes to the
                        // band check with the view's current values.
                        checkAndConfig(requestCode, view.e(), view.f());
                    }

                    @Override
                    public void onCancelClick() {
                        view.b_();
                    }
                });
    }

    /**
     * Listeners tell this result apart by requestCode; the three string keys are the contract with
     * whatever page consumes the event.
     */
    private void gotoConfigPage(int requestCode, String ssid, String pwd, String token) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_key_ssid", ssid);
        bundle.putString("extra_key_pwd", pwd);
        bundle.putString("extra_key_token", token);
        EventPoster.postCodeWithBundle(requestCode, bundle);
    }

    /**
     * Leaves the view untouched when Wi-Fi is not connected or the SSID cannot be read, so any
     * earlier value stays shown.
     */
    public void showCurrentSsid() {
        L.d("WifiChooseFragmentPresenter", "requestViewData ");
        if (NetUtils.isWifiConnected(context)) {
            String currentSSID = WiFiUtil.getCurrentSSID(context);
            if (!TextUtils.isEmpty(currentSSID)) {
                L.d("WifiChooseFragmentPresenter", "requestViewData show ssid " + currentSSID);
                view.a_(currentSSID);
            }
        }
    }

    protected void onNetworkChanged() {
        L.d("WifiChooseFragmentPresenter", "checkWifiNetworkStatus");
        NetUtils.getNetworkType(context);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    if (NetUtils.isWifiConnected(context) && !NetUtils.isWifiDisabled(context)) {
                        L.d("WifiChooseFragmentPresenter", "isWifiConnected");
                        String currentSSID = WiFiUtil.getCurrentSSID(context);
                        L.d("WifiChooseFragmentPresenter", "currentSSID");
                        if (!TextUtils.isEmpty(currentSSID)) {
                            // Stored passwords are keyed per SSID by plain concatenation: SSID
                            // "Home" is looked up as "TY_WIFI_PASSWDHome". The stored value is
                            // encrypted and is decrypted with the install key before being filled
                            // in.
                            String password = StorageHelper.getStringValue("TY_WIFI_PASSWD" + currentSSID, null);
                            if (!TextUtils.isEmpty(password)) {
                                String oldPws = AesUtils.decrypt(password, AesUtils.installKey());
                                view.b(oldPws);
                            }
                        }
                        L.d("WifiChooseFragmentPresenter", "show ssid " + currentSSID);
                        // Runs even when the SSID is empty, unlike showCurrentSsid.
                        view.a_(currentSSID);
                    } else if (!isWaitingForWifi) {
                        onWifiDisconnected();
                    }
                }
            }
        });
    }

    /**
     * Shows the no-Wi-Fi dialog and then notifies the view through d().
     */
    private void onWifiDisconnected() {
        showNoWifiDialog();
        view.d();
    }

    /**
     * Registration failures are swallowed, so a failed call leaves the screen without network
     * updates and no error reaches the caller.
     */
    public void registerReceiver() {
        try {
            context.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the presenter, so the field is never null. It reacts only to the connectivity
     * action it was registered for.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "android.net.conn.CONNECTIVITY_CHANGE": //wifi状态改变
                    onNetworkChanged();
                    break;
            }
        }
    };

    /**
     * Exceptions are swallowed, so calling this without an earlier successful registration does
     * not throw.
     */
    public void unregisterReceiver() {
        try {
            if (null != connectivityReceiver) {
                context.unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the judge URL from the common config in the web route, passed under the "Uri" key. A
     * null config, an empty URL or an error response does nothing.
     */
    public void fetchCommonConfig() {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                if (commonConfigBean == null) {
                    return;
                }
                String judgeUrl = commonConfigBean.getJudge_url();
                if (!TextUtils.isEmpty(judgeUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", judgeUrl);
                    UrlRouter.open(UrlRouter.create(context, "tuyaweb", bundle));
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });

    }

    /**
     * Only delegates to the base class and does not unregister the connectivity receiver;
     * unregisterReceiver has to be called separately.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by startWifiConfig after the Wi-Fi and SSID checks, with ssid and password already
     * stored in the fields.
     */
    protected abstract void goToNextStep();
}

/*
 * Acts as the view side of a presenter for the firmware upgrade screen. onCreate picks the
 * presenter, shows the loading indicator and starts the upgrade check. The presenter then calls
 * the IOtaUpdateView methods here to fill texts, show or hide the button, progress and tips, and
 * raise dialogs. The upgrade button only asks the presenter to query the signal, and the presenter
 * decides what follows. onDestroy hides the loading indicator and destroys the presenter.
 */
package com.tuya.smart.panel.newota.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.BaseActivity2;
import unnamed.NbDeviceOtaPresenter;
import unnamed.OtaNormalPresenter;
import unnamed.OtaR;
import unnamed.R;

/**
 * A device's firmware upgrade page: checks for new firmware on open; the upgrade button checks the device's
 * Wi-Fi signal first, then shows the upgrade's progress. NB-IoT devices (product capability 8) take their
 * own presenter.
 */
public class OtaUpdateActivity extends BaseActivity2 implements IOtaUpdateView {
    /**
     * Extra key read in onCreate to find the device.
     */
    public static final String EXTRA_DEV_ID = "devId";

    private OtaNormalPresenter presenter;

    public static void start(Context context, String devId) {
        context.startActivity(new Intent(context, OtaUpdateActivity.class).putExtra(EXTRA_DEV_ID, devId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panel_activity_ota_update);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.check_update);
        String devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // NbDeviceOtaPresenter is stored in an OtaNormalPresenter field, so it is a subtype; a
        // device or product missing from the cache falls back to the normal presenter.
        presenter = device != null && device.getProductBean() != null && device.getProductBean().getCapability() == 8
                ? new NbDeviceOtaPresenter(this, devId, this) : new OtaNormalPresenter(this, devId, this);
        findViewById(R.id.btn_ota_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.queryWifiSignal();
            }
        });
        // The loading indicator is shown before the check starts; showSignalChecking and
        // hideSignalChecking reuse the same indicator.
        showLoading();
        presenter.startUpgradeCheck();
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * The text is set even when the view is being hidden.
     */
    private void show(int id, boolean show, String text) {
        setText(id, text);
        findViewById(id).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConfirmDialog(String title, String message, String cancelText, String confirmText,
                                  BooleanConfirmAndCancelListener listener) {
        // A null or empty cancel text is passed on as null, while the title, message, confirm text
        // and listener pass through unchanged.
        FamilyDialogUtils.showCustomViewDialog(this, title, message, null, TextUtils.isEmpty(cancelText) ? null : cancelText,
                confirmText, listener);
    }

    @Override
    public void showConfirmDialog(String title, String message, BooleanConfirmAndCancelListener listener) {
        // The short form passes no cancel text and labels the confirm button with the platform's
        // OK string.
        showConfirmDialog(title, message, null, getString(android.R.string.ok), listener);
    }

    @Override
    public void showError(String title, String message) {
        // Errors reuse the confirm dialog with a null listener.
        showConfirmDialog(title, message, null);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSignalChecking() {
        showLoading();
    }

    @Override
    public void hideSignalChecking() {
        hideLoading();
    }

    @Override
    public void showNewVersionLayout() {
        findViewById(R.id.btn_ota_upgrade).setVisibility(View.VISIBLE);
    }

    @Override
    public void showUpgradingLayout() {
        findViewById(R.id.tv_ota_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUpgradeButton() {
        findViewById(R.id.btn_ota_upgrade).setVisibility(View.GONE);
    }

    @Override
    public void setButtonText(String text) {
        setText(R.id.btn_ota_upgrade, text);
    }

    @Override
    public void updateButtonState(int state) {
        // Only state 1 disables the button; every other state enables it.
        findViewById(R.id.btn_ota_upgrade).setEnabled(state != 1);
    }

    @Override
    public void setSubTitle(String subTitle) {
        setText(R.id.tv_ota_subtitle, subTitle);
    }

    @Override
    public void showVersionInfo(String text) {
        setText(R.id.tv_ota_version, text);
    }

    @Override
    public void showRemindText(String text) {
        setText(R.id.tv_ota_remind, text);
    }

    @Override
    public void showUpgradingTips(boolean show, String text) {
        show(R.id.tv_ota_tips, show, text);
    }

    @Override
    public void showModuleCount(boolean show, String text) {
        show(R.id.tv_ota_count, show, text);
    }

    @Override
    public void updateProgress(int progress) {
        // Shows the raw number with a percent sign, so 42 becomes "42%"; no clamping is done.
        setText(R.id.tv_ota_progress, progress + "%");
    }

    @Override
    public void updateState(int state) {
        // Only state 2 (success text) and state 3 (failure text) change the label; any other state
        // leaves the previous text.
        if (state == 2 || state == 3) {
            setText(R.id.tv_ota_state, getString(state == 2 ? OtaR.string.firmware_upgrade_success : OtaR.string.firmware_upgrade_failure));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The indicator is dismissed when the page closes, whether or not the check or signal
        // query had finished.
        hideLoading();
        presenter.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "OtaUpdateActivity";
    }
}

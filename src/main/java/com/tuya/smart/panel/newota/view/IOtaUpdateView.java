package com.tuya.smart.panel.newota.view;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

/** The firmware upgrade screen, as its presenter drives it. */
public interface IOtaUpdateView {

    /** A dialog; an empty cancelText means no cancel button. */
    void showConfirmDialog(String title, String message, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener);

    void showConfirmDialog(String title, String message, BooleanConfirmAndCancelListener listener);

    void showError(String title, String message);

    void showToast(String text);

    /**
     * Pair each call with hideLoading.
     */
    void showLoading();

    void hideLoading();

    /**
     * Shown while the device's Wi-Fi signal is checked before an upgrade (see RssiSupportBean),
     * and ended by hideSignalChecking.
     */
    void showSignalChecking();

    void hideSignalChecking();

    void showNewVersionLayout();

    /**
     * Switches from the new-version layout to the one that shows progress and state.
     */
    void showUpgradingLayout();

    void hideUpgradeButton();

    void setButtonText(String text);

    /** 1 while upgrading. */
    void updateButtonState(int state);

    void setSubTitle(String subTitle);

    /** The modules' versions and release notes. */
    void showVersionInfo(String text);

    void showRemindText(String text);

    /**
     * show false hides the tips.
     */
    void showUpgradingTips(boolean show, String text);

    /**
     * show false hides the module count.
     */
    void showModuleCount(boolean show, String text);

    void updateProgress(int progress);

    /** 1 upgrading, 2 succeeded, 3 failed, 4 waiting for the device, 5 started. */
    void updateState(int state);

    void finishActivity();
}

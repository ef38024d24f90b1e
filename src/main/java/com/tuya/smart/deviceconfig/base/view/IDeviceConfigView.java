package com.tuya.smart.deviceconfig.base.view;

import unnamed.BaseFragment2;

/** A pairing mode's page (DeviceConfigActivity): status texts and picture, and a stack of step fragments. */
public interface IDeviceConfigView {
    void showButtonText(String buttonText, String buttonTextRepeat);

    void showHelpText(String hint);

    void showStatusImage(String url);

    /**
     * Pushes a step fragment onto the page's stack.
     */
    void addFragment(BaseFragment2 fragment);

    /**
     * Brings a step fragment to the front.
     */
    void showFragment(BaseFragment2 fragment);

    /**
     * Clears the whole step stack.
     */
    void removeFragments();

    void hideTipContent();

    void handleBack();

    void finishPage();

    void finishActivity();
}

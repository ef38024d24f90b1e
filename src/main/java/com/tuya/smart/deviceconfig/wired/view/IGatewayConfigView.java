/*
 * Callbacks a gateway bind presenter uses to swap fragments, report them, and close the page.
 */
package com.tuya.smart.deviceconfig.wired.view;

import android.support.v4.app.Fragment;

public interface IGatewayConfigView {
    void replaceFragment(Fragment fragment);

    void onBindFragmentShown();

    void onBindExit();

    void finishActivity();
}

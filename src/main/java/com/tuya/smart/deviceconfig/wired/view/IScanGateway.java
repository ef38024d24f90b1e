/*
 * Lets the scan presenter toast, check visibility, and close the page.
 */
package com.tuya.smart.deviceconfig.wired.view;

public interface IScanGateway {
    void showToast(String message);

    boolean isActive();

    void finishActivity();
}

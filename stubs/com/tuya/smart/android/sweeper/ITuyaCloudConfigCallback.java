// Stand-in for the vendor sweeper SDK's callback for the cloud storage config: its domain, or an error.
package com.tuya.smart.android.sweeper;

public interface ITuyaCloudConfigCallback {
    void onConfigSuccess(String domain);

    void onConfigError(String errorCode, String errorMessage);
}

// Stand-in for the vendor sweeper SDK's callback of the cloud storage config (the domain map files come from).
package com.tuya.smart.android.sweeper;

public interface ITuyaCloudConfigCallback {
    void onConfigSuccess(String domain);

    void onConfigError(String code, String error);
}

// Stand-in for the vendor SDK's firmware upgrade listener: progress and result per firmware module type.
package com.tuya.smart.sdk.api;

public interface IOtaListener {
    void onSuccess(int otaType);

    void onFailure(int otaType, String code, String error);

    void onProgress(int otaType, int progress);
}

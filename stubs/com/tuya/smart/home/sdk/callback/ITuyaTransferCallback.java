// Stand-in for the vendor home SDK's data transfer channel state callback.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaTransferCallback {
    void onConnectSuccess();

    void onConnectError(String errorCode, String errorMsg);
}

// Stand-in for the vendor home SDK's transfer channel callback: the channel connected, or failed to.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaTransferCallback {
    void onConnectSuccess();

    void onConnectError(String errorCode, String errorMessage);
}

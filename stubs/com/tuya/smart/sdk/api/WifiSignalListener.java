// Stand-in for the vendor SDK's Wi-Fi signal listener: the device's reported signal strength.
package com.tuya.smart.sdk.api;

public interface WifiSignalListener {
    void onSignalValueFind(String value);

    void onError(String errorCode, String errorMsg);
}

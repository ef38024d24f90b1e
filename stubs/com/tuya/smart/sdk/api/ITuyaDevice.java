// Stand-in for the vendor SDK's device handle: commands and queries for one device, answered by the cloud stand-in.
package com.tuya.smart.sdk.api;

public interface ITuyaDevice {
    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void publishDps(String dps, IResultCallback callback);

    void queryData(String command, IResultCallback callback);

    void requestWifiSignal(WifiSignalListener listener);

    void renameDevice(String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void onDestroy();
}

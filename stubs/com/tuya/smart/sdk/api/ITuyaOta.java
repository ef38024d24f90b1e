// Stand-in for the vendor SDK's firmware upgrade handle of one device.
package com.tuya.smart.sdk.api;

public interface ITuyaOta {
    void setOtaListener(IOtaListener listener);

    void getOtaInfo(IGetOtaInfoCallback callback);

    void startOta();

    void onDestroy();
}

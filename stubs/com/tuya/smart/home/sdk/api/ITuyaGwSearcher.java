// Stand-in for the vendor SDK's LAN gateway search: reports the wired gateways in pairing mode.
package com.tuya.smart.home.sdk.api;

public interface ITuyaGwSearcher {
    void registerGwSearchListener(IGwSearchListener listener);

    void unRegisterGwSearchListener();
}

// Stand-in for the vendor SDK's pairing session: started, stopped and destroyed by the pairing screens.
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}

// Stand-in for the vendor SDK's scene update listener: told when the home's scenes changed.
package com.tuya.smart.sdk.api;

public interface ISmartUpdateListener {
    void onSmartUpdateListener();
}

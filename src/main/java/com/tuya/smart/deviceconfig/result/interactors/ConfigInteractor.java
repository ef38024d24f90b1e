package com.tuya.smart.deviceconfig.result.interactors;

/** The failure page's use case: the code of the last pairing failure. */
public interface ConfigInteractor {
    int a();
}

package com.tuya.smart.deviceconfig.result.interactors;

/** Where the last pairing failure's code is kept. */
public interface ConfigRepository {
    int a();
}

package com.tuya.smart.push.api;

/** The Oppo push module's service, registered only when that push library is in the app. */
public abstract class OppoService {

    /** Whether Oppo push runs on this phone. */
    public abstract boolean isSupportPush();
}

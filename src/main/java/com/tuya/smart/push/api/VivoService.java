package com.tuya.smart.push.api;

/** The Vivo push module's service, registered only when that push library is in the app. */
public abstract class VivoService {

    /** Whether Vivo push runs on this phone. */
    public abstract boolean isSupportPush();
}

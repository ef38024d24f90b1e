package com.tuya.smart.commonbiz.api;

/** The device module's service: listeners of device changes, and the devices the app has just added. */
public abstract class AbsDeviceService {

    public abstract void a(OnDeviceServiceListener listener);

    public abstract void b(OnDeviceServiceListener listener);

    /** A device was just added to the current home. */
    public abstract void b(String devId);
}

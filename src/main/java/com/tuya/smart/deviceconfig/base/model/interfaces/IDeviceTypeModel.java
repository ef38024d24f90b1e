package com.tuya.smart.deviceconfig.base.model.interfaces;

import java.util.ArrayList;
import java.util.Map;

/**
 * b() returns what a() has loaded so far.
 */
public interface IDeviceTypeModel {
    /** Loads the device category list (cache first, then the cloud). */
    void a();

    /** The category list loaded. */
    ArrayList<Map> b();
}

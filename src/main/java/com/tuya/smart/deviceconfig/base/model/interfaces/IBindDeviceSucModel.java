package com.tuya.smart.deviceconfig.base.model.interfaces;

/** The result page's model: loads the current home's rooms. */
public interface IBindDeviceSucModel {
    /**
     * Loads the rooms of the home that is current when this is called.
     */
    void a();
}

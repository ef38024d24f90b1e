package com.tuyasmart.stencil.global.model;

/** Told the new value once an edit (a device's new name ...) succeeded. */
public interface ISuccessCallback {
    /**
     * Receives the new value, such as the name just set.
     */
    void a(String value);
}

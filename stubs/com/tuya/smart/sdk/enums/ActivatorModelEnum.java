// Stand-in for the vendor SDK's Wi-Fi pairing modes: EZ (the device blinks fast) and AP (its own hotspot).
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ("ez"),
    TY_AP("ap");

    private final String mode;

    ActivatorModelEnum(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}

package com.tuya.smart.panel.newota.bean;

/** Whether a device's Wi-Fi signal is checked before an upgrade, and the weakest signal (dBm) it accepts. */
public class RssiSupportBean {

    private boolean supported;
    /**
     * Read it only when supported is true; it is 0 until set.
     */
    private int value;

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

package com.tuya.smart.panel.newota.bean;

/** The progress of a running firmware upgrade, in percent (tuya.m.device.upgrade.process.info). */
public class OTAProgressBean {

    /**
     * 0 until the first progress report arrives.
     */
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

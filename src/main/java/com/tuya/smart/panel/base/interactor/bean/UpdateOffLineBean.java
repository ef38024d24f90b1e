package com.tuya.smart.panel.base.interactor.bean;

/** The offline reminder after a change: its state, and the warning text shown when it was switched on. */
public class UpdateOffLineBean {

    private boolean status;
    /**
     * Null or empty when there is nothing to warn about.
     */
    private String warnText;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getWarnText() {
        return warnText;
    }

    public void setWarnText(String warnText) {
        this.warnText = warnText;
    }
}

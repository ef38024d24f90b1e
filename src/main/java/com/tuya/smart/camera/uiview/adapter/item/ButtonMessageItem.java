package com.tuya.smart.camera.uiview.adapter.item;

/** A settings row with a state that is set by a click and may be waiting for the device. */
public class ButtonMessageItem extends NormaItem {

    /**
     * This enum is its own type, not CheckClickItem.CHECK_STATUS, though the names match.
     */
    public enum CHECK_STATUS {
        CHECKED, UNCHECKED, LOADING
    }

    /**
     * The row starts UNCHECKED.
     */
    private CHECK_STATUS checkStatus = CHECK_STATUS.UNCHECKED;

    public CHECK_STATUS getCheckStatus() { return checkStatus; }
    public void setCheckStatus(CHECK_STATUS checkStatus) { this.checkStatus = checkStatus; }
}

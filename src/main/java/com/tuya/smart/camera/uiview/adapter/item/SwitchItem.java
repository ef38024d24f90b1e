package com.tuya.smart.camera.uiview.adapter.item;

/** A settings row with an on/off switch. */
public class SwitchItem extends NormaItem {
    /**
     * The switch starts off (false) until set.
     */
    private boolean open;

    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
}

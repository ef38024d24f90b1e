package com.tuya.smart.camera.uiview.adapter.item;

/** A settings row with a check mark. */
public class CheckItem extends NormaItem {
    /**
     * The row starts unchecked (false) until set.
     */
    private boolean checked;

    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}

package com.tuya.smart.camera.uiview.adapter.item;

/** A settings row that opens something, with an optional icon. */
public class ClickItem extends NormaItem {
    /**
     * The icon is optional, so the field starts null and null stays a valid value.
     */
    private String iconUrl;

    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
}

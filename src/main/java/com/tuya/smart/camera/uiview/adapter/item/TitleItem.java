package com.tuya.smart.camera.uiview.adapter.item;

/** A section title of a settings list; theme 1 is the dark panel theme. */
public class TitleItem extends NormaItem {
    /**
     * The theme starts at 0, not the dark theme (1), until set.
     */
    private int theme;

    public int getTheme() { return theme; }
    public void setTheme(int theme) { this.theme = theme; }
}

package com.tuya.smart.camera.uiview.adapter.item;

/** A button row of a settings list. */
public class ButtonItem extends NormaItem {

    /**
     * Only id and title are set; the subtitle stays null, and the row is SINGLE and clickable.
     */
    public ButtonItem(String id, String title) {
        setId(id);
        setTitle(title);
    }
}

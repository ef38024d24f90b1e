package com.tuya.smart.camera.uiview.adapter.item;

/** A plain text row of a settings list. */
public class TextItem extends NormaItem {

    /**
     * Only id and subtitle are set; the title stays null.
     */
    public TextItem(String id, String subTitle) {
        setId(id);
        setSubTitle(subTitle);
    }
}

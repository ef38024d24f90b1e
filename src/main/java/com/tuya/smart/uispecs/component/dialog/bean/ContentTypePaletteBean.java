package com.tuya.smart.uispecs.component.dialog.bean;

/** A palette page: the colours offered ("#RRGGBB" or "RRGGBB"); the picked one is the current object. */
public class ContentTypePaletteBean extends AbsContentTypeViewBean {
    private String[] colors;

    public ContentTypePaletteBean(String[] colors, String current) {
        // The array is stored as given, and the picked colour is held as the current object.
        this.colors = colors;
        setCurrentObject(current);
    }

    public String[] getColors() { return colors; }
}

package com.tuya.smart.uispecs.component.dialog.bean;

/** An icon or picture page: the images offered (icon-font texts or picture URIs); the picked one is the current object. */
public class ContentTypeChooseImageBean extends AbsContentTypeViewBean {
    private String[] images;

    /**
     * The current image is held as the current object, not in a field of its own. The array is
     * stored as given.
     */
    public ContentTypeChooseImageBean(String[] images, String current) {
        this.images = images;
        setCurrentObject(current);
    }

    public String[] getImages() { return images; }
}

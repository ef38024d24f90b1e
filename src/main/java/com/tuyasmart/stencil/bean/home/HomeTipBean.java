package com.tuyasmart.stencil.bean.home;

/** A tip shown on the home page in place of data, with its picture. */
public class HomeTipBean {
    /**
     * A resource id for the picture, fixed once the tip is built.
     */
    private final int imageId;

    public HomeTipBean(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}

package com.tuya.smart.camera.uiview.adapter.item;

/** One row of a camera settings list: id, texts, where it sits in its card, and whether it can be clicked. */
public class NormaItem {

    /** The row's place in its card, for its corners and divider. */
    public enum LOCATE {
        SINGLE, TOP, MIDDLE, BOTTOM
    }

    /**
     * id is how rows are told apart; nothing here checks that it is unique or non-null.
     */
    private String id;
    private String title;
    private String subTitle;
    /**
     * Every row starts as a SINGLE, clickable row; rows sharing a card need TOP, MIDDLE or BOTTOM
     * set.
     */
    private LOCATE locate = LOCATE.SINGLE;
    private boolean clickable = true;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public LOCATE getLocate() { return locate; }
    public void setLocate(LOCATE locate) { this.locate = locate; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
}

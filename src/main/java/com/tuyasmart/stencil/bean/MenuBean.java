/*
 * A plain bean for one menu row. Fields are stored and read back unchanged, and nothing is checked
 * or derived. disable stays false and every reference field stays null until set.
 */
package com.tuyasmart.stencil.bean;

/** One row of a menu list as the screens show it: icon, title, sub-title, where it leads, and whether it is off. */
public class MenuBean {
    private String icon;
    private String title;
    private String subTitle;
    private String tag;
    private String uri;
    private String target;
    /**
     * Untyped, so a reader must cast it to whatever the row's creator stored.
     */
    private Object data;
    private boolean disable;
    private String eventName;

    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    /**
     * Overload for text such as formatted strings; it stores toString(). A null argument therefore
     * throws NullPointerException rather than clearing the sub-title.
     */
    public void setSubTitle(CharSequence subTitle) { this.subTitle = subTitle.toString(); }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public boolean isDisable() { return disable; }
    public void setDisable(boolean disable) { this.disable = disable; }
    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
}

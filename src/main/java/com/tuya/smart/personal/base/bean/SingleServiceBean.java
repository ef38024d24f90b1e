package com.tuya.smart.personal.base.bean;

/** One entry of the personal centre's "more services" list. */
public class SingleServiceBean {
    private String title;
    private String icon;
    /**
     * false unless set.
     */
    private boolean discounts;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** An http(s) url, or the name of a drawable. */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isDiscounts() {
        return discounts;
    }

    public void setDiscounts(boolean discounts) {
        this.discounts = discounts;
    }

    /** The service's page. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

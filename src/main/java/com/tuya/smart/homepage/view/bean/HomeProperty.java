package com.tuya.smart.homepage.view.bean;

/** What the Home tab shows of the home as a whole. */
public class HomeProperty {
    private long homeId;
    private String name;
    /**
     * Room pages show items as a list or a grid.
     */
    private Style style;

    public HomeProperty(long homeId, String name, Style style) {
        this.homeId = homeId;
        this.name = name;
        this.style = style;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public Style getStyle() {
        return style;
    }
}

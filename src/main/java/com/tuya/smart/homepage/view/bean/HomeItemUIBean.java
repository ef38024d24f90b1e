package com.tuya.smart.homepage.view.bean;

/** One device or group card of the Home tab, with the state it shows. */
public class HomeItemUIBean {
    private String id;
    private long roomId;
    private String name;
    private String iconUrl;
    private boolean online;
    /**
     * True for a group card, false for a single device.
     */
    private boolean group;
    /** The on/off state of a switch DP, or null when the item has none. */
    private Boolean switchOn;

    /**
     * switchOn may be null; every other field is stored as given.
     */
    public HomeItemUIBean(String id, long roomId, String name, String iconUrl, boolean online, boolean group, Boolean switchOn) {
        this.id = id;
        this.roomId = roomId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.online = online;
        this.group = group;
        this.switchOn = switchOn;
    }

    public String getId() {
        return id;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isGroup() {
        return group;
    }

    /**
     * May be null, so callers must check before unboxing.
     */
    public Boolean getSwitchOn() {
        return switchOn;
    }
}

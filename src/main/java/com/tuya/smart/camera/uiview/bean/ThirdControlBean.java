package com.tuya.smart.camera.uiview.bean;

/** A third-party control shown in a camera settings grid: its name, icon and where it leads. */
public class ThirdControlBean {
    private String name;
    private String iconUrl;
    /**
     * url is where the control leads. All three fields are null until set and stored unchecked.
     */
    private String url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}

/*
 * A plain data holder for one ad: its id, picture URI, duration and jump link, each with a getter
 * and a setter that does no checks.
 */
package com.tuya.smart.splash.bean;

/** One splash ad of the cloud's ad list. */
public class SplashAdBean {
    private String id;
    private String uri;
    /**
     * No unit or range is enforced here; the value is stored as given.
     */
    private int duration;
    private String jumpLink;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getJumpLink() { return jumpLink; }
    public void setJumpLink(String jumpLink) { this.jumpLink = jumpLink; }
}

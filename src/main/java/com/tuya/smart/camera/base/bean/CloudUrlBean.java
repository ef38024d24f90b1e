package com.tuya.smart.camera.base.bean;

/**
 * One of the app's cloud domains: its key and the domain of its app pages.
 */
public class CloudUrlBean {
    private String key;
    /**
     * Fields stay null until set, so check appDomain before building a page address.
     */
    private String appDomain;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getAppDomain() { return appDomain; }
    public void setAppDomain(String appDomain) { this.appDomain = appDomain; }
}

/*
 * Holds a device's signal strength, IP and MAC address as plain bean fields.
 */
package com.tuya.smart.panel.base.bean;

/** A device's network details as the cloud reports them (tuya.m.device.get / tuya.m.device.sub.get). */
public class DevInfoBean {

    /**
     * Boxed Integer, so it stays null when no strength is set.
     */
    private Integer devStrength;
    private String ip;
    private String mac;

    public Integer getDevStrength() {
        return devStrength;
    }

    public void setDevStrength(Integer devStrength) {
        this.devStrength = devStrength;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}

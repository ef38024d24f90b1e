package com.tuya.smart.panel.base.bean;

/** A third-party control (voice assistant ...) offered on a device whose attribute has the bit attributeSign. */
public class ThirdControlBean {

    private String name;
    /**
     * A bit mask. For example, attributeSign 4 matches a device attribute of 6 (binary 110) but
     * not 3 (binary 011).
     */
    private int attributeSign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAttributeSign() {
        return attributeSign;
    }

    public void setAttributeSign(int attributeSign) {
        this.attributeSign = attributeSign;
    }
}

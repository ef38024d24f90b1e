/*
 * Plain bean for one step of a network check, with an id, two int resource ids and two texts;
 * INetworkCheck's model view returns a list of these.
 */
package com.tuya.smart.panel.base.bean;

/** One step of a device's network check: its name, tip and icons. */
public class NetworkCheckBean {
    private String id;
    /**
     * resId and resBackId are primitive ints, so they read 0 until set.
     */
    private int resId;
    private int resBackId;
    private String checkTips;
    private String checkName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getResBackId() {
        return resBackId;
    }

    public void setResBackId(int resBackId) {
        this.resBackId = resBackId;
    }

    public String getCheckTips() {
        return checkTips;
    }

    public void setCheckTips(String checkTips) {
        this.checkTips = checkTips;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }
}

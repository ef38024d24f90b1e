/*
 * Plain bean pairing a group name with its ThirdControlBean entries; the list stays null if it is
 * never set.
 */
package com.tuya.smart.panel.base.bean;

import java.util.List;

/** One group of third-party controls (tuya.m.third.party.app.info). */
public class ThirdControlInnerBean {

    private String name;
    private List<ThirdControlBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ThirdControlBean> getList() {
        return list;
    }

    public void setList(List<ThirdControlBean> list) {
        this.list = list;
    }
}

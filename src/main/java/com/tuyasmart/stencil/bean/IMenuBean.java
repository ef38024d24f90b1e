/*
 * A plain bean with no checks or derived values. Four constructors set the title together with
 * different mixes of sub-title, click flag and tag, and every other field is set through setters.
 * Each getter returns what was last stored: null for strings never set, and 0 for switchMode.
 */
package com.tuyasmart.stencil.bean;

/**
 * One entry of a settings menu as the models build it: title, sub-title, the tag that tells entries apart,
 * whether it is clickable ("1"), where it leads, and its switch mode and accessibility texts.
 */
public class IMenuBean {
    private String title;
    private String subTitle;
    /**
     * Kept as text. The bean never compares it, so whatever value the menu code tests for must be
     * stored here exactly.
     */
    private String click;
    private String tag;
    private String target;
    private String needToken;
    /**
     * A plain int with no range check; it is 0 until set.
     */
    private int switchMode;
    private String itemContentDesc;
    private String subTitleContentDesc;
    private String switchBtnContentDesc;

    /**
     * Leaves every field at its default, for code that fills the bean only through setters.
     */
    public IMenuBean() {
    }

    public IMenuBean(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * Leaves subTitle null, unlike the four-argument form.
     */
    public IMenuBean(String title, String click, String tag) {
        this.title = title;
        this.click = click;
        this.tag = tag;
    }

    public IMenuBean(String title, String subTitle, String click, String tag) {
        this.title = title;
        this.subTitle = subTitle;
        this.click = click;
        this.tag = tag;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getClick() { return click; }
    public void setClick(String click) { this.click = click; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public String getNeedToken() { return needToken; }
    public void setNeedToken(String needToken) { this.needToken = needToken; }
    public int getSwitchMode() { return switchMode; }
    public void setSwitchMode(int switchMode) { this.switchMode = switchMode; }
    public String getItemContentDesc() { return itemContentDesc; }
    public void setItemContentDesc(String itemContentDesc) { this.itemContentDesc = itemContentDesc; }
    public String getSubTitleContentDesc() { return subTitleContentDesc; }
    public void setSubTitleContentDesc(String subTitleContentDesc) { this.subTitleContentDesc = subTitleContentDesc; }
    public String getSwitchBtnContentDesc() { return switchBtnContentDesc; }
    public void setSwitchBtnContentDesc(String switchBtnContentDesc) { this.switchBtnContentDesc = switchBtnContentDesc; }
}

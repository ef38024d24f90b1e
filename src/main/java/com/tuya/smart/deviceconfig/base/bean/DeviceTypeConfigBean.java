/*
 * Plain data holder with no logic: seven pairing modes, named by the prefixes ap, ez, bt, qc, wc,
 * sub433 and zigsub, each get the same five string fields, an add-button text, a tip, a
 * help-button text, a help URL and a tip icon URL. Every field starts null, and the accessors
 * neither check nor convert what they store, so a page must cope with a missing text or link.
 */
package com.tuya.smart.deviceconfig.base.bean;

/** Texts, help links and pictures of each pairing mode's pages, per device type (the "display" of DeviceTypeBean). */
public class DeviceTypeConfigBean {
    /**
     * First of seven groups of five; the same five suffixes, in the same order, follow for ez, bt,
     * qc, wc, sub433 and zigsub, so a new mode needs five fields and ten accessors to match.
     */
    private String apAddBtText;
    private String apTip;
    private String apHelpBtText;
    /**
     * A plain string: no parsing or check happens here, and a null or empty value is passed on
     * exactly as stored.
     */
    private String apHelpUrl;
    /**
     * Picture address for the tip, also unchecked; null until set.
     */
    private String apTipIconUrl;
    /**
     * ConfigOtherModelAdapter labels link mode 1 with config_mode_ez; that label and this prefix
     * match only by name, and nothing in this class maps mode numbers to groups.
     */
    private String ezAddBtText;
    private String ezTip;
    private String ezHelpBtText;
    private String ezHelpUrl;
    private String ezTipIconUrl;
    private String btAddBtText;
    private String btTip;
    private String btHelpBtText;
    private String btHelpUrl;
    private String btTipIconUrl;
    private String qcAddBtText;
    private String qcTip;
    private String qcHelpBtText;
    private String qcHelpUrl;
    private String qcTipIconUrl;
    private String wcAddBtText;
    private String wcTip;
    private String wcHelpBtText;
    private String wcHelpUrl;
    private String wcTipIconUrl;
    /**
     * ConfigType.SUB433 shares this prefix by name; DeviceGatewayChooseActivity checks that type
     * to choose loadSubDevices, but nothing here reads ConfigType.
     */
    private String sub433AddBtText;
    private String sub433Tip;
    private String sub433HelpBtText;
    private String sub433HelpUrl;
    private String sub433TipIconUrl;
    /**
     * Last group; no method here walks the fields, so each value is reached only through its own
     * named getter and setter.
     */
    private String zigsubAddBtText;
    private String zigsubTip;
    private String zigsubHelpBtText;
    private String zigsubHelpUrl;
    private String zigsubTipIconUrl;

    /**
     * Accessors run in field order, getter then setter, with no side effects; passing null to a
     * setter clears that value, and the getter then returns null.
     */
    public String getApAddBtText() { return apAddBtText; }
    public void setApAddBtText(String apAddBtText) { this.apAddBtText = apAddBtText; }
    public String getApTip() { return apTip; }
    public void setApTip(String apTip) { this.apTip = apTip; }
    public String getApHelpBtText() { return apHelpBtText; }
    public void setApHelpBtText(String apHelpBtText) { this.apHelpBtText = apHelpBtText; }
    public String getApHelpUrl() { return apHelpUrl; }
    public void setApHelpUrl(String apHelpUrl) { this.apHelpUrl = apHelpUrl; }
    public String getApTipIconUrl() { return apTipIconUrl; }
    public void setApTipIconUrl(String apTipIconUrl) { this.apTipIconUrl = apTipIconUrl; }
    /**
     * Same pattern for the ez group, and each group below repeats it unchanged.
     */
    public String getEzAddBtText() { return ezAddBtText; }
    public void setEzAddBtText(String ezAddBtText) { this.ezAddBtText = ezAddBtText; }
    public String getEzTip() { return ezTip; }
    public void setEzTip(String ezTip) { this.ezTip = ezTip; }
    public String getEzHelpBtText() { return ezHelpBtText; }
    public void setEzHelpBtText(String ezHelpBtText) { this.ezHelpBtText = ezHelpBtText; }
    public String getEzHelpUrl() { return ezHelpUrl; }
    public void setEzHelpUrl(String ezHelpUrl) { this.ezHelpUrl = ezHelpUrl; }
    public String getEzTipIconUrl() { return ezTipIconUrl; }
    public void setEzTipIconUrl(String ezTipIconUrl) { this.ezTipIconUrl = ezTipIconUrl; }
    public String getBtAddBtText() { return btAddBtText; }
    public void setBtAddBtText(String btAddBtText) { this.btAddBtText = btAddBtText; }
    public String getBtTip() { return btTip; }
    public void setBtTip(String btTip) { this.btTip = btTip; }
    public String getBtHelpBtText() { return btHelpBtText; }
    public void setBtHelpBtText(String btHelpBtText) { this.btHelpBtText = btHelpBtText; }
    public String getBtHelpUrl() { return btHelpUrl; }
    public void setBtHelpUrl(String btHelpUrl) { this.btHelpUrl = btHelpUrl; }
    public String getBtTipIconUrl() { return btTipIconUrl; }
    public void setBtTipIconUrl(String btTipIconUrl) { this.btTipIconUrl = btTipIconUrl; }
    public String getQcAddBtText() { return qcAddBtText; }
    public void setQcAddBtText(String qcAddBtText) { this.qcAddBtText = qcAddBtText; }
    public String getQcTip() { return qcTip; }
    public void setQcTip(String qcTip) { this.qcTip = qcTip; }
    public String getQcHelpBtText() { return qcHelpBtText; }
    public void setQcHelpBtText(String qcHelpBtText) { this.qcHelpBtText = qcHelpBtText; }
    public String getQcHelpUrl() { return qcHelpUrl; }
    public void setQcHelpUrl(String qcHelpUrl) { this.qcHelpUrl = qcHelpUrl; }
    public String getQcTipIconUrl() { return qcTipIconUrl; }
    public void setQcTipIconUrl(String qcTipIconUrl) { this.qcTipIconUrl = qcTipIconUrl; }
    public String getWcAddBtText() { return wcAddBtText; }
    public void setWcAddBtText(String wcAddBtText) { this.wcAddBtText = wcAddBtText; }
    public String getWcTip() { return wcTip; }
    public void setWcTip(String wcTip) { this.wcTip = wcTip; }
    public String getWcHelpBtText() { return wcHelpBtText; }
    public void setWcHelpBtText(String wcHelpBtText) { this.wcHelpBtText = wcHelpBtText; }
    public String getWcHelpUrl() { return wcHelpUrl; }
    public void setWcHelpUrl(String wcHelpUrl) { this.wcHelpUrl = wcHelpUrl; }
    public String getWcTipIconUrl() { return wcTipIconUrl; }
    public void setWcTipIconUrl(String wcTipIconUrl) { this.wcTipIconUrl = wcTipIconUrl; }
    public String getSub433AddBtText() { return sub433AddBtText; }
    public void setSub433AddBtText(String sub433AddBtText) { this.sub433AddBtText = sub433AddBtText; }
    public String getSub433Tip() { return sub433Tip; }
    public void setSub433Tip(String sub433Tip) { this.sub433Tip = sub433Tip; }
    public String getSub433HelpBtText() { return sub433HelpBtText; }
    public void setSub433HelpBtText(String sub433HelpBtText) { this.sub433HelpBtText = sub433HelpBtText; }
    public String getSub433HelpUrl() { return sub433HelpUrl; }
    public void setSub433HelpUrl(String sub433HelpUrl) { this.sub433HelpUrl = sub433HelpUrl; }
    public String getSub433TipIconUrl() { return sub433TipIconUrl; }
    public void setSub433TipIconUrl(String sub433TipIconUrl) { this.sub433TipIconUrl = sub433TipIconUrl; }
    /**
     * The zigsub accessors close the class; like all the others, each getter name is its field
     * name with the first letter raised.
     */
    public String getZigsubAddBtText() { return zigsubAddBtText; }
    public void setZigsubAddBtText(String zigsubAddBtText) { this.zigsubAddBtText = zigsubAddBtText; }
    public String getZigsubTip() { return zigsubTip; }
    public void setZigsubTip(String zigsubTip) { this.zigsubTip = zigsubTip; }
    public String getZigsubHelpBtText() { return zigsubHelpBtText; }
    public void setZigsubHelpBtText(String zigsubHelpBtText) { this.zigsubHelpBtText = zigsubHelpBtText; }
    public String getZigsubHelpUrl() { return zigsubHelpUrl; }
    public void setZigsubHelpUrl(String zigsubHelpUrl) { this.zigsubHelpUrl = zigsubHelpUrl; }
    public String getZigsubTipIconUrl() { return zigsubTipIconUrl; }
    public void setZigsubTipIconUrl(String zigsubTipIconUrl) { this.zigsubTipIconUrl = zigsubTipIconUrl; }
}

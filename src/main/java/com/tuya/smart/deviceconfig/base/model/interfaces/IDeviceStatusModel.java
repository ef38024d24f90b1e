package com.tuya.smart.deviceconfig.base.model.interfaces;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;

/**
 * The texts, help link and picture of one pairing mode's page, taken from the device type's DeviceTypeConfigBean.
 * The models name the tip and the bean accessor in several ways; each default hands on to the next name, so the
 * one a model overrides answers them all.
 */
public interface IDeviceStatusModel {
    String getAddButtonText();

    String getHelpButtonText();

    String getHelpUrl();

    String getTipIconUrl();

    /**
     * Releases whatever the model holds once its page is gone.
     */
    void onDestroy();

    /**
     * getTip and getTipText each default to the other, so an implementation must override at least
     * one of them. Otherwise calling either one recurses until StackOverflowError.
     */
    default String getTip() { return getTipText(); }

    default String getTipText() { return getTip(); }

    /** The mode's text the failure page repeats: its tip. */
    default String getText() { return getTip(); }

    /**
     * These four defaults form a cycle: getTypeConfigBean, getTypeConfig, getDeviceTypeConfig,
     * getConfigBean, then back to getTypeConfigBean. At least one of them must be overridden, or
     * any call recurses until StackOverflowError.
     */
    default DeviceTypeConfigBean getTypeConfigBean() { return getTypeConfig(); }

    default DeviceTypeConfigBean getTypeConfig() { return getDeviceTypeConfig(); }

    default DeviceTypeConfigBean getDeviceTypeConfig() { return getConfigBean(); }

    default DeviceTypeConfigBean getConfigBean() { return getTypeConfigBean(); }
}

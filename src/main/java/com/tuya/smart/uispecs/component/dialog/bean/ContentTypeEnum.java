package com.tuya.smart.uispecs.component.dialog.bean;

/** The kinds of family dialog pages. */
public enum ContentTypeEnum {
    /**
     * Each constant travels with its page in ContentViewPagerBean.
     */
    TYPE_SWITCH,
    TYPE_SEEKBAR,
    TYPE_COUNT_DOWN,
    TYPE_COUNT_DOWN_HM,
    TYPE_NUMBERPICKER,
    TYPE_PALETTE,
    TYPE_SINGLECHOOSE,
    /**
     * Both this and TYPE_CHOOSE_PIC use ContentTypeChooseImageBean.
     */
    TYPE_CHOOSE_ICON,
    TYPE_CHOOSE_PIC,
    /** A coloured light: hue, saturation and brightness. */
    TYPE_LIGHT_COLOR,
    /** A white light: brightness. */
    TYPE_LIGHT_WHITE_B,
    /** A white light: brightness and colour temperature. */
    TYPE_LIGHT_WHITE_BAT
}

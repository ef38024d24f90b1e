package com.tuya.smart.personal.base.bean;

/** What an alarm message's attachment is. */
public enum MediaType {
    /**
     * ENCRYPT_PIC is the one kind MessageModel.onMediaClick does not open.
     */
    PIC, ENCRYPT_PIC, VIDEO, NA
}

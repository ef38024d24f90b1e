package com.tuya.smart.push.pushmanager.notify.parser;

import unnamed.MessageHolder;

/** A notification source: whether it holds a message, and that message. */
public interface INotify {
    /**
     * Tells whether getMessageHolder has a message to hand out.
     */
    boolean hasMessage();

    MessageHolder getMessageHolder();
}

package com.tuya.smart.deviceconfig.base.eventbus.event;

import unnamed.ModelEvent;

/** Subscriber of pairing-mode switches (EventPoster.postModel). */
public interface WifiChoosePageEvent {
    /**
     * Called once for every mode switch posted through EventPoster.postModel.
     */
    void onEvent(ModelEvent event);
}

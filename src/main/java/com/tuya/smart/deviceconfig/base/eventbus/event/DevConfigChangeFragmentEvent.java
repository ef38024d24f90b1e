package com.tuya.smart.deviceconfig.base.eventbus.event;

import unnamed.CodeEvent;

/** Subscriber of the pairing flow's step codes (EventPoster.postCode): each code moves the page to its next step. */
public interface DevConfigChangeFragmentEvent {
    /**
     * The name marks delivery on the main thread, which is where fragment changes must be made.
     */
    void onEventMainThread(CodeEvent event);
}

package com.tuya.smart.deviceconfig.base.eventbus.event;

import unnamed.BindSuccessEvent;

/** Subscriber told that more devices were paired while the result page is open (EventPoster.postEmpty). */
public interface DevConfigSuccessUpdateEvent {
    /**
     * The event only signals that more devices were paired; the subscriber refreshes its list.
     */
    void onEvent(BindSuccessEvent event);
}

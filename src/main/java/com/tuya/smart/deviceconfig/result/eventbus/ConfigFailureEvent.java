package com.tuya.smart.deviceconfig.result.eventbus;

import unnamed.EmptyHolder;

/** Subscriber told to close the pairing pages after a failure (EventPoster.postDefault). */
public interface ConfigFailureEvent {
    /**
     * The holder carries no data; the call itself is the signal.
     */
    void onEvent(EmptyHolder event);
}

package com.tuyasmart.stencil.event;

import unnamed.CloseEvent;

/** A page that closes when a CloseEvent is posted on the SDK's event bus. */
public interface PageCloseEvent {
    /**
     * Called with each posted CloseEvent; the implementer closes its page here.
     */
    void onEvent(CloseEvent event);
}

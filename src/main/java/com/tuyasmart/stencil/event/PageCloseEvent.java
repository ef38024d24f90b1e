package com.tuyasmart.stencil.event;

import unnamed.CloseEvent;

/** Subscriber (on the SDK's event bus) of the request to close the open pages. */
public interface PageCloseEvent {
    void onEvent(CloseEvent event);
}

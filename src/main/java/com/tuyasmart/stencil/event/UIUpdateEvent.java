/*
 * Receives a UiUpdateEvent through onEventMainThread whenever one is delivered to it.
 */
package com.tuyasmart.stencil.event;

import unnamed.UiUpdateEvent;

public interface UIUpdateEvent {
    void onEventMainThread(UiUpdateEvent event);
}

/*
 * Receives a SceneRefreshEvent2 through onEvent whenever one is delivered to it.
 */
package com.tuyasmart.stencil.event;

import unnamed.SceneRefreshEvent2;

public interface SceneRefreshEvent {
    void onEvent(SceneRefreshEvent2 event);
}

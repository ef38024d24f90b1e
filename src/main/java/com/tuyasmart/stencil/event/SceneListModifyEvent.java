/*
 * Receives a SceneListRefreshEvent through onEvent whenever one is delivered to it.
 */
package com.tuyasmart.stencil.event;

import unnamed.SceneListRefreshEvent;

public interface SceneListModifyEvent {
    void onEvent(SceneListRefreshEvent event);
}

/*
 * Declares a single onEvent callback that receives a SceneSelectEvent.
 */
package com.tuya.smart.scene.base.event;

import unnamed.SceneSelectEvent;

public interface SceneListUpdateEvent {
    void onEvent(SceneSelectEvent event);
}

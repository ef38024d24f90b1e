/*
 * Declares a single onEvent callback that receives a SceneCloseEvent.
 */
package com.tuya.smart.scene.base.event;

import unnamed.SceneCloseEvent;

public interface ScenePageCloseEvent {
    void onEvent(SceneCloseEvent event);
}

/*
 * Declares a single onEvent callback that receives a SceneTabEvent.
 */
package com.tuya.smart.scene.base.event;

import unnamed.SceneTabEvent;

public interface SceneTabSwitchEvent {
    void onEvent(SceneTabEvent event);
}

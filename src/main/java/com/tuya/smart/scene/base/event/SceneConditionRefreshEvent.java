/*
 * Declares a single onEvent callback that receives a SceneConditionChangedEvent.
 */
package com.tuya.smart.scene.base.event;

import unnamed.SceneConditionChangedEvent;

public interface SceneConditionRefreshEvent {
    void onEvent(SceneConditionChangedEvent event);
}

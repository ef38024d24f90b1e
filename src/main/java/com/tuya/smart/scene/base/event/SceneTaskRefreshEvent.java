/*
 * Declares one callback, onEventMainThread, that receives a SceneEditEvent.
 */
package com.tuya.smart.scene.base.event;

import unnamed.SceneEditEvent;

public interface SceneTaskRefreshEvent {
    void onEventMainThread(SceneEditEvent event);
}

/*
 * Declares a single onEvent callback that receives a SceneVoiceEvent.
 */
package com.tuya.smart.scene.base.event;

import unnamed.SceneVoiceEvent;

public interface FragmentUpdateDataEvent {
    void onEvent(SceneVoiceEvent event);
}

/*
 * Declares a single onEvent callback that receives a SceneRecommendEvent.
 */
package com.tuya.smart.scene.base.event;

import unnamed.SceneRecommendEvent;

public interface AddSceneFromRecommandEvent {
    void onEvent(SceneRecommendEvent event);
}

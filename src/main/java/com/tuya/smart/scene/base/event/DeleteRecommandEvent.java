/*
 * Declares a single onEvent callback that receives a SceneNotInterestEvent.
 */
package com.tuya.smart.scene.base.event;

import unnamed.SceneNotInterestEvent;

public interface DeleteRecommandEvent {
    void onEvent(SceneNotInterestEvent event);
}

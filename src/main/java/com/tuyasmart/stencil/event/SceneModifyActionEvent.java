/*
 * Receives a ConditionChangeEvent through onEvent whenever one is delivered to it.
 */
package com.tuyasmart.stencil.event;

import unnamed.ConditionChangeEvent;

public interface SceneModifyActionEvent {
    void onEvent(ConditionChangeEvent event);
}

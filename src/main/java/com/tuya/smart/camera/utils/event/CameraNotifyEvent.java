package com.tuya.smart.camera.utils.event;

import unnamed.CameraEvent;

/** Told a camera's events (removed, updated, network state, DP reports) on the main thread. */
public interface CameraNotifyEvent {
    /**
     * This is called on the main thread, so handlers may touch views directly.
     */
    void onEventMainThread(CameraEvent event);
}

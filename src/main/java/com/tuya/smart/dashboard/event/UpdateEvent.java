package com.tuya.smart.dashboard.event;

import unnamed.DashBoardEventModel;

/** Told (on the EventBus) when the dashboard's values change. */
public interface UpdateEvent {
    /**
     * The EventBus delivers this on the main thread.
     */
    void onEventMainThread(DashBoardEventModel event);
}

// Stand-in for the vendor home SDK's scene part: holds the listeners the scene pages register.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.ISmartUpdateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TuyaSceneManager {
    private final List<ISmartUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public void registerSmartUpdateListener(ISmartUpdateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterSmartUpdateListener(ISmartUpdateListener listener) {
        listeners.remove(listener);
    }

    public void onDestroy() {
        listeners.clear();
    }
}

// Stand-in for the vendor SDK's SafeHandler: a main-thread Handler that drops messages once destroyed.
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {
    private Callback callback;

    public SafeHandler() { super(Looper.getMainLooper()); }

    public SafeHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    public SafeHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    /**
     * Pending messages are removed and later ones reach no callback.
     */
    public void destroy() {
        callback = null;
        removeCallbacksAndMessages(null);
    }
}

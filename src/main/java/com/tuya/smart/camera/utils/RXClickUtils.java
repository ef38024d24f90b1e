package com.tuya.smart.camera.utils;

import android.os.SystemClock;
import android.view.View;

/** Clicks of the camera pages, let through at most once in half a second (a view's on its own) so a double tap acts once. */
public class RXClickUtils {
    private static final long WINDOW_MS = 500;
    /**
     * This is shared by all a(IViewClick) calls, so one click blocks every other one for 500 ms.
     */
    private static long lastClick;

    public interface IRxCallback {
        void rxOnClick(View view);
    }

    public interface IViewClick {
        void a();
    }

    public static void a(View view, final IRxCallback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            private long viewLastClick;

            @Override
            public void onClick(final View v) {
                long now = SystemClock.elapsedRealtime();
                // 0 means never clicked. elapsedRealtime ignores changes of the wall clock.
                if (viewLastClick == 0 || now - viewLastClick >= WINDOW_MS) {
                    viewLastClick = now;
                    callback.rxOnClick(v);
                }
            }
        });
    }

    public static void a(IViewClick click) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < WINDOW_MS) {
            return;
        }
        lastClick = now;
        click.a();
    }
}

package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

/**
 * Watches a firmware upgrade: counts its duration and tells the handler (message 16) when no progress
 * has come for the module's timeout.
 */
public class ProgressTimer {
    /**
     * MSG_TIMEOUT is what the handler receives when no progress comes in time.
     */
    public static final int MSG_TIMEOUT = 16;

    private final Handler handler;
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Clearing started lets the next start() begin a new duration clock.
            started = false;
            if (handler != null) {
                handler.sendEmptyMessage(MSG_TIMEOUT);
            }
        }
    };
    private long timeoutMillis;
    private long startTime;
    private boolean started;

    public ProgressTimer(Context context, Handler handler) {
        this.handler = handler;
    }

    /** @param timeout seconds without progress before the upgrade counts as failed */
    public void setTimeout(int timeout) {
        // Seconds to milliseconds in long arithmetic; a timeout of 0 or less arms no timeout.
        this.timeoutMillis = timeout * 1000L;
    }

    public void start() {
        // Calling start() while running keeps the first start time and only rearms the timeout.
        if (!started) {
            startTime = SystemClock.elapsedRealtime();
        }
        started = true;
        updateProgressTime();
    }

    public void updateProgressTime() {
        if (handler == null || !started) {
            return;
        }
        // Each progress update pushes the deadline back, so at most one timeout is pending.
        handler.removeCallbacks(timeoutTask);
        if (timeoutMillis > 0) {
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Seconds since the start. */
    public int getDuration() {
        // Zero before any start. stop does not reset startTime, so afterwards this still counts
        // from the last start: 90500 ms gives 90.
        return startTime == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public void stop() {
        started = false;
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    public void onDestroy() {
        stop();
    }
}

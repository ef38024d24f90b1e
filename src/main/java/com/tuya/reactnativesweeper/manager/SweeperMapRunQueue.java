package com.tuya.reactnativesweeper.manager;

import com.tuya.smart.android.common.utils.L;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a map's parse tasks one at a time, in order, off the main thread. A task ends by calling
 * {@link #dequeue()} (often after posting its result to the main thread); then the next one starts.
 */
public class SweeperMapRunQueue {
    private static final String TAG = "SweeperMapRunQueue";
    /**
     * A single thread, so tasks handed to it run one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final LinkedList<Runnable> tasks = new LinkedList<>();
    private boolean running;

    /**
     * Synchronized with dequeue so that running and tasks change together across threads.
     */
    public synchronized void enqueue(String tag, Runnable task) {
        L.d(TAG, "enqueue " + tag);
        tasks.add(task);
        runNext();
    }

    /**
     * Call once per task. Without the call the queue stops; an extra call starts the next task
     * before the current one has finished.
     */
    public synchronized void dequeue() {
        running = false;
        runNext();
    }

    private void runNext() {
        if (running || tasks.isEmpty()) {
            return;
        }
        running = true;
        executor.execute(tasks.removeFirst());
    }
}

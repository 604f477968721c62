package com.ixlefen.game.tools.excutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Shared background pools by index: 0 for network requests, 2 for the log file (one thread, so
 * lines keep their order), and one scheduled pool for delayed requests.
 */
public class ThreadPool {
    private static final ExecutorService[] pools = new ExecutorService[3];
    private static ScheduledExecutorService scheduled;

    private static final ThreadFactory factory = runnable -> {
        Thread thread = new Thread(runnable, "yw-pool");
        thread.setDaemon(true);
        return thread;
    };

    public static synchronized ExecutorService getInstance(int index) {
        if (pools[index] == null) {
            pools[index] = index == 2 ? Executors.newSingleThreadExecutor(factory) : Executors.newFixedThreadPool(4, factory);
        }
        return pools[index];
    }

    public static synchronized ScheduledExecutorService getScheduledInstance() {
        if (scheduled == null) {
            scheduled = Executors.newScheduledThreadPool(1, factory);
        }
        return scheduled;
    }
}

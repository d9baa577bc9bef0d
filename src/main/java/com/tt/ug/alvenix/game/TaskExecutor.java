package com.tt.ug.alvenix.game;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's requests off the main thread. A request may wait on another one (DealHunterManager
 * holds sensitive URLs until its refresh is back), so the pool grows as needed.
 */
public final class TaskExecutor {
    private static final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "alvenix-task");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        pool.execute(task);
    }

    public static void submit(Runnable task) {
        pool.execute(task);
    }
}

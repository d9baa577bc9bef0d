package app.sandbox.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The mini-app runtime's executors: one pool for I/O, one for background work, and the main thread.
 */
public final class ThreadPools {
    private static final ExecutorService IO = Executors.newCachedThreadPool(ThreadUtils.newThreadFactory("bdp-io", true));
    private static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(2, ThreadUtils.newThreadFactory("bdp-bg", true));
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_EXECUTOR = MAIN::post;

    public static Executor io() {
        return IO;
    }

    public static Executor getExecutor() {
        return IO;
    }

    public static Executor backgroundExecutor() {
        return BACKGROUND;
    }

    public static Executor getBackgroundScheduler() {
        return BACKGROUND;
    }

    public static Executor mainExecutor() {
        return MAIN_EXECUTOR;
    }
}

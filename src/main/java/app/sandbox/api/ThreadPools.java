package app.sandbox.api;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The mini-app runtime's executor for I/O.
 */
public final class ThreadPools {
    private static final ExecutorService IO = Executors.newCachedThreadPool(ThreadUtils.newThreadFactory("bdp-io", true));

    public static Executor io() {
        return IO;
    }

    public static Executor getExecutor() {
        return IO;
    }
}

package app.sandbox.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads packages are loaded and decoded on.
 */
public final class LoadExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "pkg-load");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}

package app.sandbox.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, where the mini-app's UI lives.
 */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}

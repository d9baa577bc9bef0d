/*
 * Small helpers that choose between running a task inline, posting it to AppHolder.mainHandler, or
 * handing it to an executor, based on whether the caller is on the main thread; a thread factory
 * with a fixed name is included.
 */
package app.sandbox.api;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ThreadFactory;

import java.util.concurrent.Executor;

public class ThreadUtils {

    public static void runOnMainThread(@NonNull Runnable task, boolean checkThread) {
        // Runs inline only on the main thread with checkThread true; with checkThread false the
        // task is always posted, even from the main thread.
        if (isMainThread() && checkThread) {
            task.run();
            return;
        }
        AppHolder.mainHandler.post(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        // A zero or negative delay goes through runOnMainThread, so it runs inline when called on
        // the main thread.
        if (delayMillis <= 0) {
            runOnMainThread(task, true);
        } else {
            AppHolder.mainHandler.postDelayed(task, delayMillis);
        }
    }

    public static void runInBackground(@NonNull Runnable task) {
        // Only main-thread callers are moved to the pool; a caller already on another thread runs
        // the task itself.
        if (isMainThread()) {
            ThreadPools.getExecutor().execute(task);
        } else {
            task.run();
        }
    }

    public static void execute2(@NonNull final Task task, @NonNull final Executor onSchedule) {
        // Passing checkThread as true means the task is always scheduled on the executor.
        executeWith(task, onSchedule, true);
    }

    // Runs directly only when checkThread is false and the caller is off the main thread.
    public static void executeWith(@NonNull final Task task, @NonNull final Executor onSchedule, boolean checkThread) {
        if (!checkThread && !isMainThread()) {
            task.run();
            return;
        }
        onSchedule.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    public static void cancelMainTask(@Nullable Runnable task) {
        if (task == null) {
            return;
        }
        // Removes only pending posts of this exact Runnable instance; a run already in progress is
        // not stopped.
        AppHolder.mainHandler.removeCallbacks(task);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static ThreadFactory newThreadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Every thread made by this factory gets the same name.
                Thread thread = new Thread(r, name);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }

}

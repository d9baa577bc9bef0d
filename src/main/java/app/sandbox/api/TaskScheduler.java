/*
 * Declares immediate, delayed, safe and cancellable posting of Runnable tasks, on top of the
 * callback contract it extends.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TaskScheduler extends ActionCallback2 {
    void postDelayed(Runnable task, long delayMills);

    void post(Runnable task);

    void postSafely(@NonNull Runnable action);

    void removeCallbacks(Runnable by);

    void cancel(@Nullable Runnable by);

}

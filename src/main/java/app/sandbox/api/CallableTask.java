/*
 * Wraps a Callable as a one-shot Runnable. run executes the callable once, passes its value to
 * onSuccess or any thrown Throwable to onError, and records progress in the volatile state field.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.Callable;

public abstract class CallableTask<V> implements Runnable {

    // 0 = idle, 1 = running, 2 = succeeded, 3 = failed
    public volatile int state;

    public Callable<V> callable;

    public CallableTask(@NonNull Callable<V> callable) {
        Objects.requireNonNull(callable, "callable should not null");
        this.callable = callable;
        this.state = 0;
    }

    @Override
    public void run() {
        // Only an idle task starts. Any later run returns here, whether the first run is still
        // going or has already finished.
        if (state != 0) {
            return;
        }
        state = 1;
        try {
            final V res = callable.call();
            // If onSuccess itself throws, the catch below also runs, so onError is called and
            // state ends at 3.
            onSuccess(res);
            state = 2;
        } catch (Throwable t) {
            onError(t);
            state = 3;
        }
    }

    public abstract void onSuccess(V v);

    public abstract void onError(Throwable t);
}

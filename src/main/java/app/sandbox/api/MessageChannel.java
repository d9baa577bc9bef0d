/*
 * Contract for a named, prioritized channel that passes string-encoded requests to a handler. Each
 * call method is marked for worker threads, request may return a CardTemplate, and sendAsync
 * reports a GroupConfig through a Kotlin callback.
 */
package app.sandbox.api;

import androidx.annotation.WorkerThread;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageChannel {
    int getPriority();

    @NotNull
    String getName();

    @WorkerThread
    @Nullable
    CardTemplate request(@NotNull String entry, @NotNull String params, @Nullable BridgeCallback callback);

    @WorkerThread
    void send(@NotNull String name, @NotNull String params, @Nullable BridgeCallback callback, @Nullable BridgeOptions options);

    @WorkerThread
    void sendAsync(@NotNull String params, @Nullable BridgeCallback callback, @Nullable Function1<? super GroupConfig, Unit> onResult);
}

/*
 * Immutable pairing of an HttpRequestTask with an optional HttpRequestCallback, exposed both as
 * public final fields and through getters.
 */
package app.sandbox.api;

import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.socket.event.callback.HttpRequestCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Http Task and its config
 * </p>
 */
public final class HttpTaskHolder {

    @NotNull
    public final HttpRequestTask task;

    @Nullable
    public final HttpRequestCallback config;

    public HttpTaskHolder(
        @NotNull HttpRequestTask task,
        @Nullable HttpRequestCallback config
    ) {
        // Only the task is null-checked; config may be null, so callers of getConfig must handle
        // its absence.
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
        this.config = config;
    }

    @NotNull
    public final HttpRequestTask getTask() {
        return this.task;
    }

    @Nullable
    public final HttpRequestCallback getConfig() {
        return this.config;
    }

}

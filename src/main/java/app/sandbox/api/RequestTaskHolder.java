/*
 * Pairs an HttpRequestTask with an optional HttpRequestCallback; both fields are final and public,
 * and the getters return those same references.
 */
package app.sandbox.api;

import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask;

import app.socket.event.callback.HttpRequestCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 网络请求任务
 */
public final class RequestTaskHolder {

    /**
     * 请求任务
     */
    @NotNull
    public final HttpRequestTask task;

    /**
     * 额外信息
     */
    @Nullable
    public final HttpRequestCallback extraInfo;

    /**
     * extraInfo may be null, so callers of getExtraInfo must check it before use.
     */
    public RequestTaskHolder(@NotNull HttpRequestTask task,
                             @Nullable HttpRequestCallback extraInfo) {
        this.task = task;
        this.extraInfo = extraInfo;
    }

    @NotNull
    public final HttpRequestTask getTask() {
        return task;
    }

    @Nullable
    public final HttpRequestCallback getExtraInfo() {
        return extraInfo;
    }

}

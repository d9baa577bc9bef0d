/*
 * Callback interface for HTTP requests. One method receives the request task and the other
 * receives its result, and both arguments are marked non-null.
 */
package app.socket.event.callback;

import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestResult;
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask;

import org.jetbrains.annotations.NotNull;

public interface HttpRequestCallback {

    void onResult(@NotNull HttpRequestResult httpRequestResult);

    void onRequest(@NotNull HttpRequestTask httpRequestTask);
}

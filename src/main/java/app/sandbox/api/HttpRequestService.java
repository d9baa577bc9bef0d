package app.sandbox.api;

import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask;

import app.socket.event.callback.HttpRequestCallback;

/**
 * Sends the mini-app's HTTP requests; the callback gets each response.
 */
public abstract class HttpRequestService extends ContextApiBase<AppContext> {
    public HttpRequestService(AppContext context) {
        super(context);
    }

    public abstract void request(HttpRequestTask task, HttpRequestCallback callback);
}

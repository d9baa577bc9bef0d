package app.sandbox.api;

import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestResult;
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask;

import java.util.Map;

import app.socket.event.callback.HttpRequestCallback;

/**
 * A card's verified requests: sent through the card's verify proxy when the card asks for it.
 */
public abstract class RequestHandlerBase extends ContextApiBase<AppContext> {
    public RequestHandlerBase(AppContext context) {
        super(context);
    }

    public abstract void addVerifyRequest(HttpRequestTask requestTask, HttpRequestCallback callback);

    public abstract void performOperate(int taskId, String operateType);

    public abstract HttpRequestResult performRequest(HttpRequestTask requestTask);

    public abstract void onResponseHeaders(HttpRequestTask requestTask, Map<String, String> headers);
}

package app.sandbox.api;

import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestResult;
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask;

import java.util.Map;

/**
 * A card's request service: besides sending, a request may be sent synchronously, operated on ("abort") by its
 * task id, and told its response headers.
 */
public abstract class BaseRequestBridge extends HttpRequestService {
    public final AppContext runContext;

    public BaseRequestBridge(AppContext runContext) {
        super(runContext);
        this.runContext = runContext;
    }

    public abstract HttpRequestResult sendSync(HttpRequestTask requestTask);

    public abstract void operate(int taskId, String operateType);

    public abstract void onResponseHeaders(HttpRequestTask httpRequestTask, Map<String, String> resultHeader);
}

/*
 * Sends an HTTP request built from the call parameters through the runtime's HttpRequestService
 * and calls onFinish when the service reports back. The url, method, data and header values are
 * copied into an HttpRequestTask. The task is logged under tag before it is sent.
 */
package app.sandbox.api;

import app.log.Log2;
import app.socket.event.callback.HttpRequestCallback;

import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestData;
import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestHeaders;
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestResult;
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public final class SentryReportApiHandler extends ApiHandlerBase {
    public final String tag;

    @Override
    public void handle(@NotNull ApiHandlerBase.ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) throws JSONException {
        HttpRequestTask task = new HttpRequestTask.Builder(paramParser.url, paramParser.method)
                .setData(new RequestData(paramParser.data))
                .setHeader(new RequestHeaders(paramParser.header))
                .build();
        Log2.info(this.tag, "httpRequestTask:", task);
        getRuntime().getService(HttpRequestService.class).request(task, new HttpRequestCallback() {

            // onFinish runs from both onRequest and onResult, and neither callback reads its
            // argument, so no response data reaches the caller through this handler.
            @Override
            public void onRequest(@NotNull HttpRequestTask requestTask) {
                SentryReportApiHandler.this.onFinish();
            }

            @Override
            public void onResult(@NotNull HttpRequestResult requestResult) {
                SentryReportApiHandler.this.onFinish();
            }
        });
    }

    public SentryReportApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        // Set here because the field is final; it is the log tag used in handle.
        this.tag = "SentryReportApiHandler";
    }
}

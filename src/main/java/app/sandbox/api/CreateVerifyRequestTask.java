package app.sandbox.api;

import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestData;
import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestHeaders;
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestResult;
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

import app.socket.event.callback.HttpRequestCallback;

/**
 * "createVerifyRequestTask": hands the request (url, method, header, data, responseType) to the card's verify
 * service and answers with its task id; the response comes as an "onVerifyRequestTaskStateChange" event.
 */
public final class CreateVerifyRequestTask extends AbsAsyncApiHandler {
    private static final AtomicInteger nextTaskId = new AtomicInteger();

    public CreateVerifyRequestTask(SandboxAppApiRuntime runtime, VerifyRequestType type) {
        super(runtime, new ApiInfoEntity(type.apiName, 0));
    }

    @Override
    public void handleApi(ApiInvokeInfo apiInvokeInfo) {
        RequestHandlerBase service = getContext().getService(RequestHandlerBase.class);
        if (service == null) {
            dispatchCallback(buildNotSupported());
            return;
        }
        JSONObject params = apiInvokeInfo.getParamsJson();
        String url = params.optString("url");
        if (url.isEmpty()) {
            dispatchCallback(AnalyticsHelper.missingParam(getApiName(), "url"));
            return;
        }
        int taskId = nextTaskId.incrementAndGet();
        Object data = params.opt("data");
        HttpRequestTask task = new HttpRequestTask(taskId, url, params.optString("method", "GET"), params.optString("responseType", "text"),
                new RequestHeaders(params.optJSONObject("header")), data == null ? null : new RequestData(data.toString()),
                HttpRequestTask.ExtraParam.DEFAULT);
        callbackWithData(new SandboxJsonObject().put("verifyRequestTaskId", taskId));
        service.addVerifyRequest(task, new HttpRequestCallback() {
            @Override
            public void onResult(HttpRequestResult result) {
                SandboxJsonObject state = new SandboxJsonObject().put("verifyRequestTaskId", taskId)
                        .put("state", result.success ? "success" : "fail").put("statusCode", result.statusCode)
                        .put("data", result.data == null ? null : result.data.stringData);
                getRuntime().dispatchEvent(ApiInvokeInfo.Builder.create(getRuntime(), "onVerifyRequestTaskStateChange", state).build());
            }

            @Override
            public void onRequest(HttpRequestTask requestTask) {
            }
        });
    }
}

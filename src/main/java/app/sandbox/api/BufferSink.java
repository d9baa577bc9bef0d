package app.sandbox.api;

import org.json.JSONArray;

/**
 * Base of "requestSubscribeMessage": reads tmplIds (the subscription templates asked for) and answers with each
 * template's choice.
 */
public abstract class BufferSink extends AbsAsyncApiHandler {
    public BufferSink(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handleRequest(Request request, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        handleRequest(new Request(apiInvokeInfo), apiInvokeInfo);
    }

    public final SandboxAppApiRuntime getServices() {
        return getRuntime();
    }

    public final void sendFailure(ApiError error) {
        dispatchCallback(error);
    }

    public final void sendSuccess(SandboxJsonObject data) {
        callbackWithData(data);
    }

    public final void invokeJsCallback(String method) {
        callbackStackFail(method);
    }

    public final ApiError toApiError(ErrorInfo<?, ?> errorInfo) {
        return ApiError.create(getApiName(), "Internal error: " + errorInfo.getMessage(), 10401).build();
    }

    public static final class Request {
        /** null when tmplIds is no array. */
        public final JSONArray params;

        public Request(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("tmplIds", JSONArray.class);
            params = value instanceof JSONArray ? (JSONArray) value : null;
        }
    }
}

/*
 * Base for async API handlers that need an openid string. handleApi first parses openid into
 * RequestParams. If that check yields an error, the error is dispatched as the callback and the
 * subclass never runs; otherwise the parsed params and the original invocation go to
 * handleRequest.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Des: 带 openid 参数的异步请求接口
 */

public abstract class AsyncRequestApi extends AbsAsyncApiHandler {


    public AsyncRequestApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public final void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        RequestParams requestParams = new RequestParams(apiInvokeInfo);
        //参数校验
        if (requestParams.result != null) {
            // Returning here keeps handleRequest from running with a null openId after the error
            // callback has gone out.
            dispatchCallback(requestParams.result);
            return;
        }
        //业务处理
        handleRequest(requestParams, apiInvokeInfo);
    }

    public abstract void handleRequest(@NotNull RequestParams requestParams, @NotNull ApiInvokeInfo apiInvokeInfo);

    public final class RequestParams {

        @Nullable
        public final String openId;
        @Nullable
        public ApiError result;

        /**
         * A missing or non-string openid leaves openId null and sets the param error in result.
         */
        public RequestParams(@NotNull ApiInvokeInfo apiInvokeInfo) {
            Object queryApiParams = apiInvokeInfo.getParam("openid", String.class);
            // The check and the openId assignment both read the same fetched value.
            result = AnalyticsHelper.checkParam(getApiName(), queryApiParams, "openid", String.class);
            if (queryApiParams instanceof String) {
                openId = (String) queryApiParams;
            } else {
                openId = null;
            }
        }
    }
}

/*
 * Base for asynchronous API handlers that need a non-empty string "url" parameter before running
 * subclass logic. handleApi wraps each invocation in an ApiCallInfo, which records an error when
 * the parameter is missing, is not a String, or is empty. When an error is recorded it goes out
 * through dispatchCallback and handleInvoke is skipped. ErrorResultBuilder produces a JSON result
 * that carries only a code.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AsyncApiHandler extends AbsAsyncApiHandler {

    public AsyncApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    public abstract void handleInvoke(@NotNull ApiCallInfo apiCallInfo, @NotNull ApiInvokeInfo apiInvokeInfo);

    /**
     * Final so every subclass gets the same validation; handleInvoke runs only when ApiCallInfo
     * recorded no error.
     */
    @Override
    public final void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        AsyncApiHandler.ApiCallInfo apiCallInfo = new AsyncApiHandler.ApiCallInfo(apiInvokeInfo);
        if (AsyncApiHandler.ApiCallInfo.getError(apiCallInfo) != null) {
            dispatchCallback(AsyncApiHandler.ApiCallInfo.getError(apiCallInfo));
            return;
        }
        this.handleInvoke(apiCallInfo, apiInvokeInfo);
    }
    public static final class ErrorResultBuilder {
        @NotNull
        public Integer code;

        @NotNull
        public static ErrorResultBuilder create() {
            return new ErrorResultBuilder();
        }

        @NotNull
        public ErrorResultBuilder setCode(@NotNull Integer code) {
            this.code = code;
            return this;
        }

        @NotNull
        public SandboxJsonObject build() {
            SandboxJsonObject jsonObject = new SandboxJsonObject();
            jsonObject.put("code", code);
            return jsonObject;
        }

    }
    public final class ApiCallInfo {
        @Nullable
        public ApiError error;

        public final String name;

        @Nullable
        public static final ApiError getError(app.sandbox.api.AsyncApiHandler.ApiCallInfo callInfo) {
            return callInfo.error;
        }

        public ApiCallInfo(@NotNull ApiInvokeInfo apiInvokeInfo) {
            String apiName = apiInvokeInfo.getApiName();
            // A missing url gives null, which selects missingParam below; any other non-String
            // value selects wrongParamType.
            Object filePathObj = apiInvokeInfo.getParam("url", String.class);
            String name = null;
            if (filePathObj instanceof String) {
                name = (String)filePathObj;
            } else {
                error = filePathObj == null ? ApiErrorFactory.AnalyticsHelper.missingParam(apiName, "url") : ApiErrorFactory.AnalyticsHelper.wrongParamType(apiName, "url", "String");
            }

            this.name = name;
            String value = this.name;
            boolean isEmpty = false;
            // For url "" the name is kept as "" but the error becomes invalidParam; a null name
            // skips this check and keeps the earlier error.
            if (value != null && value.equals("")) {
                isEmpty = true;
            }

            if (isEmpty) {
                this.error = ApiErrorFactory.AnalyticsHelper.invalidParam(apiName, "url");
            }
        }


    }
}
